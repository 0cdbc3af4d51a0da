package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

import kotlin.jvm.functions.Function0

import kotlinx.coroutines.d1_2
import kotlinx.coroutines.w0_2
import kotlinx.coroutines.z2_2

internal class OmidCoroutineScopeProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<d1_2> {
    /**
     * Identical lookups to the token and transaction scope providers; only
     * moduleInstance.omidCoroutineScope differs.
     */
    override fun invoke(): d1_2 = moduleInstance.omidCoroutineScope(
        registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
        registry.resolveService(ServiceKey("sdk", w0_2::class)) as w0_2,
        registry.resolveService(ServiceKey("public_job", z2_2::class)) as z2_2,
    )
}
