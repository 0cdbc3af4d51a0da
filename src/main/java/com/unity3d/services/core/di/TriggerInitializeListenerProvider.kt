package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.TriggerInitializeListener

import kotlin.jvm.functions.Function0

import kotlinx.coroutines.t0_2

internal class TriggerInitializeListenerProvider(
    private val registry: ServicesRegistry,
) : Function0<TriggerInitializeListener> {
    /**
     * Takes the "main_dispatcher" t0_2, like LegacyShowUseCaseProvider, not the
     * "default_dispatcher" one.
     */
    override fun invoke(): TriggerInitializeListener = TriggerInitializeListener(
        registry.resolveService(ServiceKey("main_dispatcher", t0_2::class)) as t0_2,
    )
}
