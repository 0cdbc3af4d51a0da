/* Stand-in for Unity Ads internal types (the SDK is not served by any registry here): only the types and constructors the project's DI factories call; they hold nothing and run no ad logic. */
package com.unity3d.ads.core.utils

import kotlinx.coroutines.CoroutineDispatcher

interface CoroutineTimer

class CommonCoroutineTimer(defaultDispatcher: CoroutineDispatcher) : CoroutineTimer
