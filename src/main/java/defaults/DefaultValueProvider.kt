/*
 * A Kotlin fun interface, so a lambda can supply the value.
 */
package defaults

/** Computes a value that ValueCache.getOrPut stores when none is cached. */
fun interface DefaultValueProvider {
    fun invoke(): Any?
}
