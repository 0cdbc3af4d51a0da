/*
 * Delivers a billing status together with an untyped list of items.
 */
package app.ads3;

import java.util.List;

public interface ItemsCallback {
    void deliver(BillingResult status, List items);
}
