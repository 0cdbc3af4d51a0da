/*
 * A registry factory that resolves the seven dependencies of CommonGetAdPlayer and constructs it.
 * Five lookups use the empty name, so the class in each ServiceKey picks the registration. The
 * dispatcher uses the "default_dispatcher" name. The scope is keyed by AdPlayerScope but typed as
 * CoroutineScope.
 */
package com.unity3d.services.core.di

/**
 * Returns CommonGetAdPlayer behind the GetAdPlayer interface.
 */
internal class GetAdPlayerProvider(
    private val registry: com.unity3d.services.core.di.ServicesRegistry,
) : kotlin.jvm.functions.Function0<com.unity3d.ads.core.domain.GetAdPlayer> {
  override fun invoke(): com.unity3d.ads.core.domain.GetAdPlayer {
    // Every invoke() call repeats all seven lookups before the player is constructed.
    val deviceInfoRepository = registry.resolveService<com.unity3d.ads.core.data.repository.DeviceInfoRepository>(com.unity3d.services.core.di.ServiceKey("", com.unity3d.ads.core.data.repository.DeviceInfoRepository::class))
    // LoadProvider and LegacyLoadUseCaseProvider resolve this same SessionRepository key.
    val sessionRepository = registry.resolveService<com.unity3d.ads.core.data.repository.SessionRepository>(com.unity3d.services.core.di.ServiceKey("", com.unity3d.ads.core.data.repository.SessionRepository::class))
    val executeAdViewerRequest = registry.resolveService<com.unity3d.ads.core.domain.ExecuteAdViewerRequest>(com.unity3d.services.core.di.ServiceKey("", com.unity3d.ads.core.domain.ExecuteAdViewerRequest::class))
    // LegacyLoadUseCaseProvider and SDKErrorHandlerProvider resolve this same SendDiagnosticEvent
    // key.
    val sendDiagnosticEvent = registry.resolveService<com.unity3d.ads.core.domain.SendDiagnosticEvent>(com.unity3d.services.core.di.ServiceKey("", com.unity3d.ads.core.domain.SendDiagnosticEvent::class))
    // AdPlayerScopeProvider builds the scope from this same registration, so the player and the
    // scope's constructor receive one dispatcher registration.
    val defaultDispatcher = registry.resolveService<kotlinx.coroutines.CoroutineDispatcher>(com.unity3d.services.core.di.ServiceKey("default_dispatcher", kotlinx.coroutines.CoroutineDispatcher::class))
    // The scope is registered under the AdPlayerScope key
    val adPlayerScope = registry.resolveService<kotlinx.coroutines.CoroutineScope>(com.unity3d.services.core.di.ServiceKey("", com.unity3d.ads.adplayer.AdPlayerScope::class))
    // Resolved under the empty name like the repositories above; it is the last argument.
    val openMeasurementRepository = registry.resolveService<com.unity3d.ads.core.data.repository.OpenMeasurementRepository>(com.unity3d.services.core.di.ServiceKey("", com.unity3d.ads.core.data.repository.OpenMeasurementRepository::class))
    // Arguments follow the CommonGetAdPlayer constructor. defaultDispatcher comes before
    // adPlayerScope, which is passed as CoroutineScope rather than as AdPlayerScope.
    return com.unity3d.ads.core.domain.CommonGetAdPlayer(deviceInfoRepository, sessionRepository, executeAdViewerRequest, sendDiagnosticEvent, defaultDispatcher, adPlayerScope, openMeasurementRepository)
  }
}
