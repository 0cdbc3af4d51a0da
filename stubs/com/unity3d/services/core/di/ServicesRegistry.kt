/* Stand-in for Unity Ads' internal service registry (the SDK is not served by any registry here): a plain map from keys to lazily made single instances; the SDK's own registrations are not rebuilt. */
package com.unity3d.services.core.di

import kotlin.reflect.KClass

data class ServiceKey(val named: String, val instanceClass: KClass<*>)

class ServicesRegistry {
    private val services = HashMap<ServiceKey, Lazy<*>>()

    fun <T> single(key: ServiceKey, factory: () -> T) {
        services[key] = lazy(factory)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> resolveService(key: ServiceKey): T =
        (services[key] ?: throw IllegalStateException("No service registered for $key")).value as T
}
