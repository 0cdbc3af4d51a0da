/*
 * A registry factory that resolves a dispatcher, an AlternativeFlowReader, the diagnostic-event
 * sender and the metrics sender. It then constructs SDKErrorHandler with them in that order. Each
 * invoke repeats the four lookups and makes a new handler.
 */
package com.unity3d.services.core.di

/**
 * Builds SDKErrorHandler but hands it out only as CoroutineExceptionHandler, so callers of this factory see that type
 * alone.
 */
internal class SDKErrorHandlerProvider(
    private val registry: com.unity3d.services.core.di.ServicesRegistry,
) : kotlin.jvm.functions.Function0<kotlinx.coroutines.CoroutineExceptionHandler> {
  override fun invoke(): kotlinx.coroutines.CoroutineExceptionHandler {
    // Uses the "io_dispatcher" registration; other names pick a different registration of the same
    // class.
    val ioDispatcher = registry.resolveService<kotlinx.coroutines.CoroutineDispatcher>(com.unity3d.services.core.di.ServiceKey("io_dispatcher", kotlinx.coroutines.CoroutineDispatcher::class))
    // Looked up under the empty name and passed second, as getAlternativeFlow.
    val getAlternativeFlow = registry.resolveService<com.unity3d.ads.core.configuration.AlternativeFlowReader>(com.unity3d.services.core.di.ServiceKey("", com.unity3d.ads.core.configuration.AlternativeFlowReader::class))
    // GetAdPlayerProvider and LegacyLoadUseCaseProvider resolve this same SendDiagnosticEvent key,
    // so every user of that key gets what the registry returns for it.
    val sendDiagnosticEvent = registry.resolveService<com.unity3d.ads.core.domain.SendDiagnosticEvent>(com.unity3d.services.core.di.ServiceKey("", com.unity3d.ads.core.domain.SendDiagnosticEvent::class))
    val sdkMetricsSender = registry.resolveService<com.unity3d.services.core.request.metrics.SDKMetricsSender>(com.unity3d.services.core.di.ServiceKey("", com.unity3d.services.core.request.metrics.SDKMetricsSender::class))
    return com.unity3d.services.SDKErrorHandler(ioDispatcher, getAlternativeFlow, sendDiagnosticEvent, sdkMetricsSender)
  }
}
