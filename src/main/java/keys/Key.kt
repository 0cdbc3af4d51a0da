/*
 * A named key whose toString gives the bare name, for logs and concatenation.
 */
package keys

/** Names one entry in a ValueCache descriptor's inner map. */
class Key(val name: String) {
    override fun toString() = name
}
