/*
 * A registry factory that returns whatever UnityAdsModule.mainDispatcher gives on every invoke,
 * without resolving anything from the registry.
 */
package com.unity3d.services.core.di

/**
 * mainDispatcher() takes no arguments, so no registry lookups are needed.
 */
internal class MainDispatcherProvider(
    private val module: com.unity3d.services.core.di.UnityAdsModule,
) : kotlin.jvm.functions.Function0<kotlinx.coroutines.CoroutineDispatcher> {
  override fun invoke(): kotlinx.coroutines.CoroutineDispatcher = module.mainDispatcher()
}
