/*
 * Prebuilt BillingResult constants made by buildResult, each a response code with its debug
 * message.
 */
package app.ads3;

/**
 * The fixed results billing calls answer with when they can't reach the billing service.
 */
public final class AdDefaults {
    /** A call that got no answer in time. */
    public static final BillingResult fallbackResult = buildResult(-3, "Timeout communicating with service.");
    /**
     * This and GENERIC_ERROR share code 6, so only the message tells them apart.
     */
    public static final BillingResult OVERRIDE_ERROR = buildResult(6, "An error occurred while retrieving billing override.");
    public static final BillingResult SERVICE_ERROR = buildResult(2, "Billing service unavailable on device.");
    public static final BillingResult GENERIC_ERROR = buildResult(6, "An internal error occurred.");

    private AdDefaults() {
    }

    /**
     * Returns a new mutable result on each call; the constants above are shared instances.
     */
    public static BillingResult buildResult(int responseCode, String debugMessage) {
        BillingResult result = new BillingResult();
        result.responseCode = responseCode;
        result.debugMessage = debugMessage;
        return result;
    }
}
