/*
 * A registry factory that resolves the application context and the "io_dispatcher"
 * CoroutineDispatcher. It returns what UnityAdsModule.iapTransactionDataStore builds from them,
 * and unlike glInfoDataStore it passes no migration.
 */
package com.unity3d.services.core.di

/**
 * Returns the same DataStore<ByteStringStore> type as the privacy stores. Calling
 * iapTransactionDataStore is what selects the IAP transaction store.
 */
internal class IapTransactionDataStoreProvider(
    private val module: com.unity3d.services.core.di.UnityAdsModule,
    private val registry: com.unity3d.services.core.di.ServicesRegistry,
) : kotlin.jvm.functions.Function0<androidx.datastore.core.DataStore<com.unity3d.ads.datastore.ByteStringStoreOuterClass.ByteStringStore>> {
  override fun invoke(): androidx.datastore.core.DataStore<com.unity3d.ads.datastore.ByteStringStoreOuterClass.ByteStringStore> {
    val applicationContext = registry.resolveService<android.content.Context>(com.unity3d.services.core.di.ServiceKey("", android.content.Context::class))
    val ioDispatcher = registry.resolveService<kotlinx.coroutines.CoroutineDispatcher>(com.unity3d.services.core.di.ServiceKey("io_dispatcher", kotlinx.coroutines.CoroutineDispatcher::class))
    // The arguments go context first, then dispatcher, as in every store factory call here.
    return module.iapTransactionDataStore(applicationContext, ioDispatcher)
  }
}
