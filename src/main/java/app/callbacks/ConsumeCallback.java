/*
 * A single-method interface, so a lambda can stand in for it; both arguments are declared
 * non-null.
 */
package app.callbacks;

import androidx.annotation.NonNull;

import app.ads3.BillingResult;

/**
 * Receives the outcome of consuming a purchase, with the purchase's token.
 */
public interface ConsumeCallback {
    void onConsumeResponse(@NonNull BillingResult result, @NonNull String purchaseToken);
}
