/*
 * Keeps values in one map whose kind the constructor picks. Each descriptor maps to an inner map
 * with a single entry under Keys.entryKey, which getOrPut fills on first request. put stores
 * elements directly under string keys in the same map.
 */
package app.cache

import defaults.DefaultValueProvider
import defaults.Keys
import descriptors.Descriptor
import elements.Element
import elements.MapView
import keys.Key
import java.util.AbstractMap
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap

class ValueCache(type: Int) {

    /**
     * Type 0 and unknown types give a HashMap, 1 a ConcurrentHashMap, 2 a LinkedHashMap that keeps
     * insertion order, and 3 a ConcurrentHashMap with initial capacity 1.
     */
    val store: AbstractMap<Any, Any> = when (type) {
        0 -> HashMap()
        1 -> ConcurrentHashMap()
        2 -> LinkedHashMap()
        3 -> ConcurrentHashMap(1)
        else -> HashMap()
    }

    fun snapshot(): MapView = MapView(store)

    fun find(descriptor: Descriptor): Any? {
        val key = Keys.entryKey
        val inner = store[descriptor] as Map<Key, Any>?
        return inner?.get(key)
    }

    fun getOrPut(descriptor: Descriptor, defaultValue: DefaultValueProvider): Any? {
        val key = Keys.entryKey
        // A null from find counts as missing, so the provider is invoked and its value stored. An
        // existing inner map is reused, and only its entry is replaced.
        val existing = find(descriptor)
        if (existing != null) {
            return existing
        }
        val newValue = defaultValue.invoke()
        val inner = store[descriptor] ?: ConcurrentHashMap<Key, Any>(1).also {
            store[descriptor] = it
        }
        (inner as MutableMap<Key, Any?>)[key] = newValue
        return newValue
    }

    fun put(key: String, element: Element): Element? {
        return store.put(key, element) as Element?
    }
}
