/* Stand-in for Unity Ads internal types (the SDK is not served by any registry here): only the types and constructors the project's DI factories call; they hold nothing and run no ad logic. */
package com.unity3d.ads.core.domain

import android.content.Context
import com.unity3d.ads.adplayer.AndroidWebViewClient
import com.unity3d.ads.core.data.manager.SDKPropertiesManager
import com.unity3d.ads.core.data.manager.StorageManager
import com.unity3d.ads.core.data.manager.TransactionEventManager
import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.events.EventObservers
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import com.unity3d.ads.core.domain.om.InitializeOMSDK
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.configuration.ConfigurationReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineDispatcher

class AwaitInitialization

class ClearCache

class ExecuteAdViewerRequest

class GetAdPlayerConfigRequest

class GetAdRequest

class GetInitializationRequest

class GetInitializationState

class GetRequestPolicy

class GetUniversalRequestForPayLoad

class HandleGatewayAdResponse

class SendDiagnosticEvent

class SendWebViewClientErrorDiagnostics

class Show

class TriggerInitializationCompletedRequest

class TriggerInitializeListener(mainDispatcher: CoroutineDispatcher)

interface GetWebViewBridgeUseCase

class CommonGetWebViewBridgeUseCase(defaultDispatcher: CoroutineDispatcher) : GetWebViewBridgeUseCase

interface HandleGatewayInitializationResponse

class AndroidHandleGatewayInitializationResponse(
    transactionEventManager: TransactionEventManager,
    triggerInitializationCompletedRequest: TriggerInitializationCompletedRequest,
    sessionRepository: SessionRepository,
    initScope: CoroutineScope,
) : HandleGatewayInitializationResponse

interface InitializeBoldSDK

class AndroidInitializeBoldSDK(
    defaultDispatcher: CoroutineDispatcher,
    initializeOM: InitializeOMSDK,
    getInitializeRequest: GetInitializationRequest,
    getRequestPolicy: GetRequestPolicy,
    clearCache: ClearCache,
    handleGatewayInitializationResponse: HandleGatewayInitializationResponse,
    gatewayClient: GatewayClient,
    sessionRepository: SessionRepository,
    eventObservers: EventObservers,
    triggerInitializeListener: TriggerInitializeListener,
    sendDiagnosticEvent: SendDiagnosticEvent,
    diagnosticEventRepository: DiagnosticEventRepository,
    storageManager: StorageManager,
    configurationReader: ConfigurationReader,
    sdkPropertiesManager: SDKPropertiesManager,
) : InitializeBoldSDK

class LegacyShowUseCase(
    mainDispatcher: CoroutineDispatcher,
    show: Show,
    adRepository: AdRepository,
    sendDiagnosticEvent: SendDiagnosticEvent,
    getOperativeEventApi: GetOperativeEventApi,
    getInitializationState: GetInitializationState,
    sessionRepository: SessionRepository,
)

class AndroidGetWebViewContainerUseCase(
    context: Context,
    androidWebViewClient: AndroidWebViewClient,
    sendWebViewClientErrorDiagnostics: SendWebViewClientErrorDiagnostics,
    mainDispatcher: CoroutineDispatcher,
    defaultDispatcher: CoroutineDispatcher,
)

interface Load

class AndroidLoad(
    defaultDispatcher: CoroutineDispatcher,
    getAdRequest: GetAdRequest,
    getAdPlayerConfigRequest: GetAdPlayerConfigRequest,
    getRequestPolicy: GetRequestPolicy,
    handleGatewayAdResponse: HandleGatewayAdResponse,
    sessionRepository: SessionRepository,
    gatewayClient: GatewayClient,
    adRepository: AdRepository,
) : Load

class LegacyLoadUseCase(
    mainDispatcher: CoroutineDispatcher,
    load: Load,
    sendDiagnosticEvent: SendDiagnosticEvent,
    getInitializationState: GetInitializationState,
    awaitInitialization: AwaitInitialization,
    sessionRepository: SessionRepository,
    adRepository: AdRepository,
)

interface GetAdPlayer

class CommonGetAdPlayer(
    deviceInfoRepository: DeviceInfoRepository,
    sessionRepository: SessionRepository,
    executeAdViewerRequest: ExecuteAdViewerRequest,
    sendDiagnosticEvent: SendDiagnosticEvent,
    defaultDispatcher: CoroutineDispatcher,
    adPlayerScope: CoroutineScope,
    openMeasurementRepository: OpenMeasurementRepository,
) : GetAdPlayer
