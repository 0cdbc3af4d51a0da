/*
 * Declares the billing operations a concrete client must supply: connection setup and teardown,
 * purchase queries, acknowledgement, consumption, history lookup and launching a billing flow.
 */
package app.ads3;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.callbacks.ConsumeCallback;

public abstract class BillingClient {
    public abstract void startConnection(@NonNull BillingClientStateListener listener);

    public abstract void endConnection();

    public abstract void queryPurchases(@NonNull SkuParams skuParams, @NonNull ResultCallback listener);
    public abstract void acknowledgePurchase(@NonNull SkuParams skuParams, @NonNull ProductResultCallback resultCallback);
    /**
     * Only launchBillingFlow hands a result back directly; the other operations return nothing, so
     * their outcome can only arrive through the listener or callback argument.
     */
    public abstract BillingResult launchBillingFlow(@NonNull Activity activity, @NonNull BillingFlowParams billingFlowParams);
    public abstract void queryPurchaseHistory(@NonNull KeyValueList keyValueList, @NonNull ProductDetailsListener productDetailsListener);
    public abstract void consumePurchase(@NonNull SkuParams skuParams, @NonNull ConsumeCallback resultCallback);
}
