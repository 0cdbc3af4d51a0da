/* Stand-in for Unity Ads internal types (the SDK is not served by any registry here): only the types and constructors the project's DI factories call; they hold nothing and run no ad logic. */
package com.unity3d.ads.core.domain.events

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.data.repository.TransactionEventRepository
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.work.BackgroundWorker
import com.unity3d.ads.gatewayclient.GatewayClient
import kotlinx.coroutines.CoroutineDispatcher

class EventObservers

class GetDiagnosticEventBatchRequest

class GetOperativeEventApi

class DiagnosticEventObserver(
    getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad,
    getDiagnosticEventBatchRequest: GetDiagnosticEventBatchRequest,
    defaultDispatcher: CoroutineDispatcher,
    diagnosticEventRepository: DiagnosticEventRepository,
    universalRequestDataSource: UniversalRequestDataSource,
    backgroundWorker: BackgroundWorker,
)

class OperativeEventObserver(
    getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad,
    defaultDispatcher: CoroutineDispatcher,
    operativeEventRepository: OperativeEventRepository,
    universalRequestDataSource: UniversalRequestDataSource,
    backgroundWorker: BackgroundWorker,
)

class TransactionEventObserver(
    getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad,
    defaultDispatcher: CoroutineDispatcher,
    transactionEventRepository: TransactionEventRepository,
    gatewayClient: GatewayClient,
    getRequestPolicy: GetRequestPolicy,
    iapTransactionStore: ByteStringDataSource,
)
