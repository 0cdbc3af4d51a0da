/*
 * Two untyped slots back four typed properties, so which pair is meaningful depends on kind: a
 * product query sets productId and productType, a purchase sets productDetails and offerToken.
 * build() hands the builder itself to the entry's constructor, so both values must be set before
 * it is called.
 */
package app.builders

import app.ads3.KeyValuePair
import app.ads3.ProductDetails
import app.ads3.ProductDetailsEntry

/**
 * Builds one entry of a billing call. Kind 4: a product to query (productId, productType) built as
 * a KeyValuePair; kind 3: a product to buy (productDetails, offerToken) built as a
 * ProductDetailsEntry. Both keep their two values in [first] and [second].
 */
class ProductParamsBuilder(@JvmField val kind: Int, defaults: Int) {
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null

    var productId: String?
        get() = first as String?
        set(value) { first = value }

    var productType: String?
        get() = second as String?
        set(value) { second = value }

    var productDetails: ProductDetails?
        get() = first as ProductDetails?
        set(value) { first = value }

    var offerToken: String?
        get() = second as String?
        set(value) { second = value }

    /**
     * Only kind 3 builds a ProductDetailsEntry; any other kind, not just 4, yields a KeyValuePair.
     */
    fun build(): Any = if (kind == 3) ProductDetailsEntry(this) else KeyValuePair(this)
}
