/*
 * A registry factory that resolves the application context, the WebView client, the
 * error-diagnostics sender and two named dispatchers. It then constructs
 * AndroidGetWebViewContainerUseCase with them in constructor order. Every invoke repeats the five
 * lookups and builds a new use case.
 */
package com.unity3d.services.core.di

/**
 * Needs both "main_dispatcher" and "default_dispatcher". They resolve the same class, so the name
 * is all that separates them.
 */
internal class GetWebViewContainerUseCaseProvider(
    private val registry: com.unity3d.services.core.di.ServicesRegistry,
) : kotlin.jvm.functions.Function0<com.unity3d.ads.core.domain.AndroidGetWebViewContainerUseCase> {
  override fun invoke(): com.unity3d.ads.core.domain.AndroidGetWebViewContainerUseCase {
    // The Context is keyed by its class under the empty name; the DataStore providers here resolve
    // the same key.
    val applicationContext = registry.resolveService<android.content.Context>(com.unity3d.services.core.di.ServiceKey("", android.content.Context::class))
    val androidWebViewClient = registry.resolveService<com.unity3d.ads.adplayer.AndroidWebViewClient>(com.unity3d.services.core.di.ServiceKey("", com.unity3d.ads.adplayer.AndroidWebViewClient::class))
    // This sender has its own key, separate from the SendDiagnosticEvent that the player, load and
    // error-handler providers resolve.
    val sendWebViewClientErrorDiagnostics = registry.resolveService<com.unity3d.ads.core.domain.SendWebViewClientErrorDiagnostics>(com.unity3d.services.core.di.ServiceKey("", com.unity3d.ads.core.domain.SendWebViewClientErrorDiagnostics::class))
    val mainDispatcher = registry.resolveService<kotlinx.coroutines.CoroutineDispatcher>(com.unity3d.services.core.di.ServiceKey("main_dispatcher", kotlinx.coroutines.CoroutineDispatcher::class))
    val defaultDispatcher = registry.resolveService<kotlinx.coroutines.CoroutineDispatcher>(com.unity3d.services.core.di.ServiceKey("default_dispatcher", kotlinx.coroutines.CoroutineDispatcher::class))
    // Arguments are positional, with the main dispatcher before the default one. Both have one
    // type, so swapping them would still compile.
    return com.unity3d.ads.core.domain.AndroidGetWebViewContainerUseCase(applicationContext, androidWebViewClient, sendWebViewClientErrorDiagnostics, mainDispatcher, defaultDispatcher)
  }
}
