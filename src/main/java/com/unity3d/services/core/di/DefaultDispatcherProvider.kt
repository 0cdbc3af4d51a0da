/*
 * A registry factory that returns whatever UnityAdsModule.defaultDispatcher gives, on every
 * invoke, without consulting the registry.
 */
package com.unity3d.services.core.di

/**
 * Like MainDispatcherProvider, this needs no lookups, since defaultDispatcher() takes no arguments.
 */
internal class DefaultDispatcherProvider(
    private val module: com.unity3d.services.core.di.UnityAdsModule,
) : kotlin.jvm.functions.Function0<kotlinx.coroutines.CoroutineDispatcher> {
  override fun invoke(): kotlinx.coroutines.CoroutineDispatcher = module.defaultDispatcher()
}
