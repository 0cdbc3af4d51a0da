package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.TransactionEventManager
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidHandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.TriggerInitializationCompletedRequest

import kotlin.jvm.functions.Function0

import kotlinx.coroutines.CoroutineScope

internal class HandleGatewayInitializationResponseProvider(
    private val registry: ServicesRegistry,
) : Function0<HandleGatewayInitializationResponse> {
    /**
     * Arguments are positional and must follow the AndroidHandleGatewayInitializationResponse
     * constructor order. The scope comes from "init_scope"; other providers here also return CoroutineScope,
     * so a wrong name would still type-check.
     */
    override fun invoke(): HandleGatewayInitializationResponse = AndroidHandleGatewayInitializationResponse(
        registry.resolveService(ServiceKey("", TransactionEventManager::class)) as TransactionEventManager,
        registry.resolveService(ServiceKey("", TriggerInitializationCompletedRequest::class)) as TriggerInitializationCompletedRequest,
        registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
        registry.resolveService(ServiceKey("init_scope", CoroutineScope::class)) as CoroutineScope,
    )
}
