/*
 * Receives a single billing result with no extra data.
 */
package app.ads3;

import androidx.annotation.NonNull;

public interface ResultCallback {
    void onResult(@NonNull BillingResult result);
}
