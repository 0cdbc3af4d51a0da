/*
 * A registry factory that, on each invoke, resolves the application context and the
 * "io_dispatcher" CoroutineDispatcher and returns the store that
 * UnityAdsModule.webViewConfigurationDataStore builds from them.
 */
package com.unity3d.services.core.di

/**
 * WebViewConfigurationStore has its own DataStore type. The context and the "io_dispatcher"
 * registration go to webViewConfigurationDataStore in that order.
 */
internal class WebViewConfigurationDataStoreProvider(
    private val module: com.unity3d.services.core.di.UnityAdsModule,
    private val registry: com.unity3d.services.core.di.ServicesRegistry,
) : kotlin.jvm.functions.Function0<androidx.datastore.core.DataStore<com.unity3d.ads.datastore.WebviewConfigurationStore.WebViewConfigurationStore>> {
  override fun invoke(): androidx.datastore.core.DataStore<com.unity3d.ads.datastore.WebviewConfigurationStore.WebViewConfigurationStore> {
    // This is the empty-named Context registration that the other store providers and
    // GetWebViewContainerUseCaseProvider also resolve.
    val applicationContext = registry.resolveService<android.content.Context>(com.unity3d.services.core.di.ServiceKey("", android.content.Context::class))
    val ioDispatcher = registry.resolveService<kotlinx.coroutines.CoroutineDispatcher>(com.unity3d.services.core.di.ServiceKey("io_dispatcher", kotlinx.coroutines.CoroutineDispatcher::class))
    return module.webViewConfigurationDataStore(applicationContext, ioDispatcher)
  }
}
