/*
 * A registry factory that resolves the application context and the "io_dispatcher" registration on
 * every invoke. It returns what UnityAdsModule.universalRequestDataStore builds from them, context
 * first.
 */
package com.unity3d.services.core.di

/**
 * Builds the UniversalRequestStore DataStore. Its element type differs from the ByteStringStore
 * factories, so it cannot be confused with them by type.
 */
internal class UniversalRequestDataStoreProvider(
    private val module: com.unity3d.services.core.di.UnityAdsModule,
    private val registry: com.unity3d.services.core.di.ServicesRegistry,
) : kotlin.jvm.functions.Function0<androidx.datastore.core.DataStore<com.unity3d.ads.datastore.UniversalRequestStoreOuterClass.UniversalRequestStore>> {
  override fun invoke(): androidx.datastore.core.DataStore<com.unity3d.ads.datastore.UniversalRequestStoreOuterClass.UniversalRequestStore> {
    val applicationContext = registry.resolveService<android.content.Context>(com.unity3d.services.core.di.ServiceKey("", android.content.Context::class))
    // Like every store provider here, it takes the "io_dispatcher" registration, not the main or
    // default one.
    val ioDispatcher = registry.resolveService<kotlinx.coroutines.CoroutineDispatcher>(com.unity3d.services.core.di.ServiceKey("io_dispatcher", kotlinx.coroutines.CoroutineDispatcher::class))
    return module.universalRequestDataStore(applicationContext, ioDispatcher)
  }
}
