/*
 * A registry factory that resolves eight dependencies and constructs AndroidLoad from them. Most
 * are keyed by class under the empty name. The dispatcher uses "default_dispatcher" and the
 * request policy uses "ad_req". Each invoke repeats every lookup and builds a new AndroidLoad.
 */
package com.unity3d.services.core.di

/**
 * Exposes AndroidLoad through the Load interface, which LegacyLoadUseCaseProvider resolves in turn.
 */
internal class LoadProvider(
    private val registry: com.unity3d.services.core.di.ServicesRegistry,
) : kotlin.jvm.functions.Function0<com.unity3d.ads.core.domain.Load> {
  override fun invoke(): com.unity3d.ads.core.domain.Load {
    // AdPlayerScopeProvider, CoroutineTimerProvider and GetAdPlayerProvider resolve this same
    // "default_dispatcher" registration.
    val defaultDispatcher = registry.resolveService<kotlinx.coroutines.CoroutineDispatcher>(com.unity3d.services.core.di.ServiceKey("default_dispatcher", kotlinx.coroutines.CoroutineDispatcher::class))
    val getAdRequest = registry.resolveService<com.unity3d.ads.core.domain.GetAdRequest>(com.unity3d.services.core.di.ServiceKey("", com.unity3d.ads.core.domain.GetAdRequest::class))
    val getAdPlayerConfigRequest = registry.resolveService<com.unity3d.ads.core.domain.GetAdPlayerConfigRequest>(com.unity3d.services.core.di.ServiceKey("", com.unity3d.ads.core.domain.GetAdPlayerConfigRequest::class))
    // The request policy is looked up under "ad_req". A policy registered under any other name is
    // not the one injected here.
    val getRequestPolicy = registry.resolveService<com.unity3d.ads.core.domain.GetRequestPolicy>(com.unity3d.services.core.di.ServiceKey("ad_req", com.unity3d.ads.core.domain.GetRequestPolicy::class))
    val handleGatewayAdResponse = registry.resolveService<com.unity3d.ads.core.domain.HandleGatewayAdResponse>(com.unity3d.services.core.di.ServiceKey("", com.unity3d.ads.core.domain.HandleGatewayAdResponse::class))
    val sessionRepository = registry.resolveService<com.unity3d.ads.core.data.repository.SessionRepository>(com.unity3d.services.core.di.ServiceKey("", com.unity3d.ads.core.data.repository.SessionRepository::class))
    // No other provider here takes GatewayClient.
    val gatewayClient = registry.resolveService<com.unity3d.ads.gatewayclient.GatewayClient>(com.unity3d.services.core.di.ServiceKey("", com.unity3d.ads.gatewayclient.GatewayClient::class))
    // AdRepository is resolved under the same key LegacyLoadUseCaseProvider uses, and it is the
    // last argument in both constructors.
    val adRepository = registry.resolveService<com.unity3d.ads.core.data.repository.AdRepository>(com.unity3d.services.core.di.ServiceKey("", com.unity3d.ads.core.data.repository.AdRepository::class))
    // Arguments follow the AndroidLoad constructor order. defaultDispatcher is the only CoroutineDispatcher
    // argument, so it cannot be swapped unnoticed with another dispatcher.
    return com.unity3d.ads.core.domain.AndroidLoad(defaultDispatcher, getAdRequest, getAdPlayerConfigRequest, getRequestPolicy, handleGatewayAdResponse, sessionRepository, gatewayClient, adRepository)
  }
}
