/*
 * Builds a DiagnosticEventObserver whenever the registry calls this provider as a zero-argument
 * function. Each of the six arguments is looked up by a ServiceKey of name and class, then cast
 * with as. A registration of the wrong type therefore fails with ClassCastException when invoke
 * runs, not at compile time. Only the dispatcher uses a named key.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.events.DiagnosticEventObserver
import com.unity3d.ads.core.domain.events.GetDiagnosticEventBatchRequest
import com.unity3d.ads.core.domain.work.BackgroundWorker

import kotlin.jvm.functions.Function0

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Only the registry is kept. Every dependency must already be registered when invoke runs, not
 * when this provider is built.
 */
internal class DiagnosticEventObserverProvider(
    private val registry: ServicesRegistry,
) : Function0<DiagnosticEventObserver> {
    /**
     * The CoroutineDispatcher sits third here but second in OperativeEventObserverProvider and
     * TransactionEventObserverProvider, because each follows its own constructor.
     * GetDiagnosticEventBatchRequest is the extra second argument. Copying between these providers
     * needs the order rechecked.
     */
    override fun invoke(): DiagnosticEventObserver = DiagnosticEventObserver(
        registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad,
        registry.resolveService(ServiceKey("", GetDiagnosticEventBatchRequest::class)) as GetDiagnosticEventBatchRequest,
        registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
        registry.resolveService(ServiceKey("", DiagnosticEventRepository::class)) as DiagnosticEventRepository,
        registry.resolveService(ServiceKey("", UniversalRequestDataSource::class)) as UniversalRequestDataSource,
        registry.resolveService(ServiceKey("", BackgroundWorker::class)) as BackgroundWorker,
    )
}
