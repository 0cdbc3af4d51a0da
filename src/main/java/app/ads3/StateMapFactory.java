/*
 * Mutable holder; the constructor ignores its argument, so the fields start null or 0.
 */
package app.ads3;

/**
 * Subscription update data of a purchase: the old purchase's token, the replacement mode and the
 * original external transaction id.
 */
public final class StateMapFactory {
    public String purchaseToken;
    public int type;
    public String originalId;

    public StateMapFactory(Object unused) {
    }
}
