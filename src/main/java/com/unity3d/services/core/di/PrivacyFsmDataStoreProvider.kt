/*
 * A registry factory that, on each invoke, resolves the application context and the
 * "io_dispatcher" registration. It returns what UnityAdsModule.privacyFsmDataStore builds from
 * them, context first.
 */
package com.unity3d.services.core.di

/**
 * Shares the DataStore<ByteStringStore> type with PrivacyDataStoreProvider. Calling privacyFsmDataStore
 * instead of privacyDataStore is the only difference between the two.
 */
internal class PrivacyFsmDataStoreProvider(
    private val module: com.unity3d.services.core.di.UnityAdsModule,
    private val registry: com.unity3d.services.core.di.ServicesRegistry,
) : kotlin.jvm.functions.Function0<androidx.datastore.core.DataStore<com.unity3d.ads.datastore.ByteStringStoreOuterClass.ByteStringStore>> {
  override fun invoke(): androidx.datastore.core.DataStore<com.unity3d.ads.datastore.ByteStringStoreOuterClass.ByteStringStore> {
    val applicationContext = registry.resolveService<android.content.Context>(com.unity3d.services.core.di.ServiceKey("", android.content.Context::class))
    val ioDispatcher = registry.resolveService<kotlinx.coroutines.CoroutineDispatcher>(com.unity3d.services.core.di.ServiceKey("io_dispatcher", kotlinx.coroutines.CoroutineDispatcher::class))
    // Putting privacyDataStore here would still compile, since both methods take and return the
    // same types.
    return module.privacyFsmDataStore(applicationContext, ioDispatcher)
  }
}
