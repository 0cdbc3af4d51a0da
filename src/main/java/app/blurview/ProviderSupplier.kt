/*
 * Serves BlurLayout as a lazy initializer. Type 0 returns the owner's provider, and any other type
 * builds a new kind 0 InvalidateCallback around this supplier.
 */
package app.blurview

class ProviderSupplier(val owner: BlurLayout, val type: Int) : () -> Any?
{
    private fun provider() = this.owner.provider
    private fun callback() = InvalidateCallback(this, 0)

    override fun invoke(): Any? {
        return when (this.type) {
            0 -> this.provider()
            else -> this.callback()
        }
    }
}
