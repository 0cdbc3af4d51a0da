/*
 * Callback with a query's outcome and the details found, both marked non-null.
 */
package app.ads3;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Receives the details of the products a query asked for.
 */
public interface ProductDetailsListener {
    void onProductDetailsResponse(@NonNull BillingResult result, @NonNull List<ProductDetails> productDetailsList);
}
