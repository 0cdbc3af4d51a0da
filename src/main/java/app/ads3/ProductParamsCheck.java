/*
 * Validator for purchase entries: anything that isn't an entry, including null, and an entry
 * without details both throw IllegalArgumentException.
 */
package app.ads3;

import java.util.function.Consumer;

/**
 * Checks one entry of a purchase: it must be a ProductDetailsEntry with product details.
 */
public final class ProductParamsCheck implements Consumer {
    @Override
    public void accept(Object entry) {
        if (!(entry instanceof ProductDetailsEntry) || ((ProductDetailsEntry) entry).getDetails() == null) {
            throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
        }
    }
}
