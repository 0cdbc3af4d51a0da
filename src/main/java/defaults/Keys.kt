/*
 * One shared Key constant; @JvmField makes it a static field for Java.
 */
package defaults

import keys.Key

object Keys {
    /** The key under which a descriptor's cached value is kept. */
    @JvmField
    val entryKey = Key("entry")
}
