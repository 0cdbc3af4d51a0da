/*
 * Receives a billing result together with the SKU it concerns.
 */
package app.ads3;

import androidx.annotation.NonNull;

public interface ProductResultCallback {
    void onResult(@NonNull BillingResult result, @NonNull String sku);
}
