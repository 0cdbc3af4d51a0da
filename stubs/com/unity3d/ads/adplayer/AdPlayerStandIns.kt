/* Stand-in for Unity Ads internal types (the SDK is not served by any registry here): only the types and constructors the project's DI factories call; they hold nothing and run no ad logic. */
package com.unity3d.ads.adplayer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineDispatcher

class AdPlayerScope(defaultDispatcher: CoroutineDispatcher) : CoroutineScope by CoroutineScope(defaultDispatcher)

class AndroidWebViewClient
