/*
 * Pairs a billing client with the setup listener of one connection attempt.
 */
package app.ads3;

/**
 * One startConnection call waiting for the billing service. When the service does not answer in
 * time, TaskRunnable kind 1 marks the client disconnected, reports the timeout and hands the
 * timeout result to the caller's listener.
 */
public final class AdLoadCallback {
    public final BillingClientImpl requestState;
    public final BillingClientStateListener listener;

    public AdLoadCallback(BillingClientImpl requestState, BillingClientStateListener listener) {
        this.requestState = requestState;
        this.listener = listener;
    }

    public void onResult(BillingResult result) {
        // Any result passes straight to the listener unchanged, with no check or retry.
        listener.onBillingSetupFinished(result);
    }
}
