/*
 * Lazily made singleton whose answer comes straight from BillingClientImpl.hasPurchase on each
 * call; it keeps no state itself.
 */
package app.billing;

import app.ads3.BillingClientImpl;

/**
 * Whether the user has bought the premium version, as the billing client knows it.
 */
public final class BillingState {
    private static BillingState instance;

    /**
     * synchronized, so two first calls can't build two instances.
     */
    public static synchronized BillingState getInstance() {
        if (instance == null) {
            instance = new BillingState();
        }
        return instance;
    }

    public boolean isPurchased() {
        return BillingClientImpl.hasPurchase();
    }
}
