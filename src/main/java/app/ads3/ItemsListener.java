/*
 * Receives a billing status and an untyped item list in one call.
 */
package app.ads3;

import java.util.List;

public interface ItemsListener {
    void deliver(BillingResult status, List items);
}
