/*
 * Builds a CoroutineScope through moduleInstance.getTokenCoroutineScope. It passes the
 * ISDKDispatchers, the CoroutineExceptionHandler named "sdk" and the Job named "public_job", each
 * resolved and cast anew on every invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

import kotlin.jvm.functions.Function0

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job

internal class TokenCoroutineScopeProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<CoroutineScope> {
    /**
     * The three arguments are positional, but all differ in type, so swapping any two would fail
     * to compile.
     */
    override fun invoke(): CoroutineScope = moduleInstance.getTokenCoroutineScope(
        registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
        registry.resolveService(ServiceKey("sdk", CoroutineExceptionHandler::class)) as CoroutineExceptionHandler,
        registry.resolveService(ServiceKey("public_job", Job::class)) as Job,
    )
}
