/* Stand-in for Unity Ads internal types (the SDK is not served by any registry here): only the types and constructors the project's DI factories call; they hold nothing and run no ad logic. */
package com.unity3d.services

import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.services.core.request.metrics.SDKMetricsSender
import kotlinx.coroutines.t0_2
import kotlinx.coroutines.w0_2

class SDKErrorHandler(
    ioDispatcher: t0_2,
    alternativeFlowReader: AlternativeFlowReader,
    sendDiagnosticEvent: SendDiagnosticEvent,
    sdkMetricsSender: SDKMetricsSender,
) : w0_2
