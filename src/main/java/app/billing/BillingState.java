package app.billing;

/**
 * Whether the user has bought the premium version. Nothing is bought here: only a finished
 * purchase may set it.
 */
public final class BillingState {
    private static BillingState instance;

    public boolean isPurchased;

    public static synchronized BillingState getInstance() {
        if (instance == null) {
            instance = new BillingState();
        }
        return instance;
    }
}
