/*
 * A registry factory: each invoke looks up the dispatcher and passes it to a newly constructed
 * CommonCoroutineTimer.
 */
package com.unity3d.services.core.di

/**
 * CommonCoroutineTimer is exposed as CoroutineTimer and is always built on the
 * "default_dispatcher" registration.
 */
internal class CoroutineTimerProvider(
    private val registry: com.unity3d.services.core.di.ServicesRegistry,
) : kotlin.jvm.functions.Function0<com.unity3d.ads.core.utils.CoroutineTimer> {
  override fun invoke(): com.unity3d.ads.core.utils.CoroutineTimer {
    // The dispatcher is resolved on each invoke, not when the provider is constructed.
    val defaultDispatcher = registry.resolveService<kotlinx.coroutines.CoroutineDispatcher>(com.unity3d.services.core.di.ServiceKey("default_dispatcher", kotlinx.coroutines.CoroutineDispatcher::class))
    return com.unity3d.ads.core.utils.CommonCoroutineTimer(defaultDispatcher)
  }
}
