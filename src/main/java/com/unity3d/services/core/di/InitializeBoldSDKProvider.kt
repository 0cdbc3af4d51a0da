/*
 * Assembles AndroidInitializeBoldSDK from fifteen registry lookups and returns it typed as
 * InitializeBoldSDK. Each lookup pairs a name with a class in a ServiceKey and casts the result,
 * so arguments reach the constructor by position alone. Two keys carry names: the dispatcher under
 * "default_dispatcher" and the request policy under "init_req".
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.SDKPropertiesManager
import com.unity3d.ads.core.data.manager.StorageManager
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidInitializeBoldSDK
import com.unity3d.ads.core.domain.ClearCache
import com.unity3d.ads.core.domain.GetInitializationRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.InitializeBoldSDK
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.TriggerInitializeListener
import com.unity3d.ads.core.domain.events.EventObservers
import com.unity3d.ads.core.domain.om.InitializeOMSDK
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.configuration.ConfigurationReader

import kotlin.jvm.functions.Function0

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Resolution is deferred until invoke, so every listed service must be in the registry by then.
 * That includes HandleGatewayInitializationResponse, EventObservers and TriggerInitializeListener,
 * which other providers supply.
 */
internal class InitializeBoldSDKProvider(
    private val registry: ServicesRegistry,
) : Function0<InitializeBoldSDK> {
    /**
     * GetRequestPolicy is resolved with "init_req", while TransactionEventObserverProvider takes
     * "other_req". Both share one type, so swapping the names still compiles. The fifteen declared
     * types here are all distinct, so the compiler usually catches a misordered argument, but
     * never a wrong key name.
     */
    override fun invoke(): InitializeBoldSDK = AndroidInitializeBoldSDK(
        registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
        registry.resolveService(ServiceKey("", InitializeOMSDK::class)) as InitializeOMSDK,
        registry.resolveService(ServiceKey("", GetInitializationRequest::class)) as GetInitializationRequest,
        registry.resolveService(ServiceKey("init_req", GetRequestPolicy::class)) as GetRequestPolicy,
        registry.resolveService(ServiceKey("", ClearCache::class)) as ClearCache,
        registry.resolveService(ServiceKey("", HandleGatewayInitializationResponse::class)) as HandleGatewayInitializationResponse,
        registry.resolveService(ServiceKey("", GatewayClient::class)) as GatewayClient,
        registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
        registry.resolveService(ServiceKey("", EventObservers::class)) as EventObservers,
        registry.resolveService(ServiceKey("", TriggerInitializeListener::class)) as TriggerInitializeListener,
        registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent,
        registry.resolveService(ServiceKey("", DiagnosticEventRepository::class)) as DiagnosticEventRepository,
        registry.resolveService(ServiceKey("", StorageManager::class)) as StorageManager,
        registry.resolveService(ServiceKey("", ConfigurationReader::class)) as ConfigurationReader,
        registry.resolveService(ServiceKey("", SDKPropertiesManager::class)) as SDKPropertiesManager,
    )
}
