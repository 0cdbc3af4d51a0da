/*
 * Three named outcomes: OK, canceled by the user, and item already owned.
 */
package billing;

/**
 * Billing responses that BillingResultMap tells apart.
 */
public enum BillingResponse {
    BILLING_RESPONSE_RESULT_OK,
    BILLING_RESPONSE_RESULT_USER_CANCELED,
    BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED
}
