/*
 * Supplies the TriggerInitializeListener that InitializeBoldSDKProvider resolves as one of its
 * arguments. Each invoke performs a fresh lookup of its single dispatcher.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.TriggerInitializeListener

import kotlin.jvm.functions.Function0

import kotlinx.coroutines.CoroutineDispatcher

internal class TriggerInitializeListenerProvider(
    private val registry: ServicesRegistry,
) : Function0<TriggerInitializeListener> {
    /**
     * Takes the "main_dispatcher" CoroutineDispatcher, like LegacyShowUseCaseProvider, not the
     * "default_dispatcher" one.
     */
    override fun invoke(): TriggerInitializeListener = TriggerInitializeListener(
        registry.resolveService(ServiceKey("main_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
    )
}
