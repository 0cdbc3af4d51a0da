/*
 * A registry factory that builds an AdPlayerScope from the CoroutineDispatcher registered as
 * "default_dispatcher". Each invoke resolves the dispatcher again and constructs a new scope.
 */
package com.unity3d.services.core.di

internal class AdPlayerScopeProvider(
    private val registry: com.unity3d.services.core.di.ServicesRegistry,
) : kotlin.jvm.functions.Function0<com.unity3d.ads.adplayer.AdPlayerScope> {
  override fun invoke(): com.unity3d.ads.adplayer.AdPlayerScope {
    // The scope is built on the "default_dispatcher" registration, not on the main or IO one.
    val defaultDispatcher = registry.resolveService<kotlinx.coroutines.CoroutineDispatcher>(com.unity3d.services.core.di.ServiceKey("default_dispatcher", kotlinx.coroutines.CoroutineDispatcher::class))
    return com.unity3d.ads.adplayer.AdPlayerScope(defaultDispatcher)
  }
}
