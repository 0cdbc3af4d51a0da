/*
 * Callback pair for the outcome of a connection attempt and for a later loss of the billing
 * service.
 */
package app.ads3;

import androidx.annotation.NonNull;

public interface BillingClientStateListener {
    void onBillingSetupFinished(@NonNull BillingResult result);

    void onBillingServiceDisconnected();
}
