/*
 * Constructs a TransactionEventObserver from six registry lookups. It takes a GatewayClient and a
 * request policy, where the operative and diagnostic observers take UniversalRequestDataSource and
 * BackgroundWorker instead. Its dispatcher sits second, as in OperativeEventObserverProvider.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.repository.TransactionEventRepository
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.events.TransactionEventObserver
import com.unity3d.ads.gatewayclient.GatewayClient

import kotlin.jvm.functions.Function0

import kotlinx.coroutines.CoroutineDispatcher

internal class TransactionEventObserverProvider(
    private val registry: ServicesRegistry,
) : Function0<TransactionEventObserver> {
    /**
     * Three keys are named: "default_dispatcher", "other_req" and "iap_transaction.pb". The last
     * one selects which ByteStringDataSource registration is used. A mistyped name still
     * type-checks and only fails when the registry lookup runs.
     */
    override fun invoke(): TransactionEventObserver = TransactionEventObserver(
        registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad,
        registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
        registry.resolveService(ServiceKey("", TransactionEventRepository::class)) as TransactionEventRepository,
        registry.resolveService(ServiceKey("", GatewayClient::class)) as GatewayClient,
        registry.resolveService(ServiceKey("other_req", GetRequestPolicy::class)) as GetRequestPolicy,
        registry.resolveService(ServiceKey("iap_transaction.pb", ByteStringDataSource::class)) as ByteStringDataSource,
    )
}
