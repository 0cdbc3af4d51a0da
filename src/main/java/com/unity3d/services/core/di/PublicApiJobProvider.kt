/*
 * Supplies the Job created by moduleInstance.publicApiJob from the DiagnosticEventRepository.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DiagnosticEventRepository

import kotlin.jvm.functions.Function0

import kotlinx.coroutines.Job

internal class PublicApiJobProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<Job> {
    /**
     * The scope providers resolve their Job by the name "public_job", so the Job they consume must
     * be registered under that name.
     */
    override fun invoke(): Job = moduleInstance.publicApiJob(
        registry.resolveService(ServiceKey("", DiagnosticEventRepository::class)) as DiagnosticEventRepository,
    )
}
