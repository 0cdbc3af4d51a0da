/*
 * Holds a mutable enabled flag with a discriminator string. The one-argument constructor starts it
 * disabled.
 */
package app.toggle

class Toggle(var enabled: Boolean, var discriminator: String) {
    constructor(discriminator: String) : this(false, discriminator)
}
