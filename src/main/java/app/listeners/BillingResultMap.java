/*
 * Holds a lookup table from BillingResponse ordinals to small case numbers for switch statements.
 * OK maps to 1, user canceled to 2 and item already owned to 3, and every other constant stays 0.
 */
package app.listeners;

import billing.BillingResponse;

public abstract class BillingResultMap {
    // Maps BillingResponse ordinals to switch case indices.
    public static final int[] $SwitchMap$billing$BillingResponse;

    static {
        int[] ordinals = new int[BillingResponse.values().length];
        // Each entry is guarded, so if a constant is missing from the enum at run time, its slot
        // stays 0 and the class still initializes.
        try {
            ordinals[BillingResponse.BILLING_RESPONSE_RESULT_OK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BillingResponse.BILLING_RESPONSE_RESULT_USER_CANCELED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BillingResponse.BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$billing$BillingResponse = ordinals;
    }
}
