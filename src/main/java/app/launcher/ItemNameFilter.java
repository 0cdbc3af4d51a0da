/*
 * Matches NotificationItem objects whose packageName equals the name given at construction. An
 * object of any other type throws ClassCastException.
 */
package app.launcher;

import java.util.function.Predicate;

import app.notification.NotificationItem;

public final class ItemNameFilter implements Predicate {
    public final String name;

    public ItemNameFilter(String name) {
        this.name = name;
    }

    public final boolean test(Object object) {
        return ((NotificationItem)object).packageName.equals((Object)this.name);
    }
}
