/*
 * A registry factory that resolves the application context and the "io_dispatcher" registration
 * each time it is invoked. It then returns what UnityAdsModule.nativeConfigurationDataStore builds
 * from them, context first.
 */
package com.unity3d.services.core.di

/**
 * Has the same return type as the privacy and IAP transaction factories. Calling
 * nativeConfigurationDataStore is what makes this the native configuration store.
 */
internal class NativeConfigurationDataStoreProvider(
    private val module: com.unity3d.services.core.di.UnityAdsModule,
    private val registry: com.unity3d.services.core.di.ServicesRegistry,
) : kotlin.jvm.functions.Function0<androidx.datastore.core.DataStore<com.unity3d.ads.datastore.ByteStringStoreOuterClass.ByteStringStore>> {
  override fun invoke(): androidx.datastore.core.DataStore<com.unity3d.ads.datastore.ByteStringStoreOuterClass.ByteStringStore> {
    // Both lookups use the same keys as the privacy, IAP transaction and GL info store providers,
    // so all these stores get one context and one dispatcher registration.
    val applicationContext = registry.resolveService<android.content.Context>(com.unity3d.services.core.di.ServiceKey("", android.content.Context::class))
    val ioDispatcher = registry.resolveService<kotlinx.coroutines.CoroutineDispatcher>(com.unity3d.services.core.di.ServiceKey("io_dispatcher", kotlinx.coroutines.CoroutineDispatcher::class))
    return module.nativeConfigurationDataStore(applicationContext, ioDispatcher)
  }
}
