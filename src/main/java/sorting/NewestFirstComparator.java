/*
 * Sorts notifications so the latest dateTime comes first, parsing each item's text timestamp as a
 * long on every comparison.
 */
package sorting;

import android.content.Context;

import java.util.Comparator;

import app.notification.NotificationItem;

/** kind 2: notifications newest first, by their dateTime (epoch milliseconds as text). */
public final class NewestFirstComparator implements Comparator<NotificationItem> {
    public final Context context;
    public final int kind;

    public NewestFirstComparator(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public int compare(NotificationItem first, NotificationItem second) {
        // The arguments are swapped to reverse the order: first 1000 and second 2000 give a
        // positive result, so 1000 sorts after 2000. Non-numeric text throws
        // NumberFormatException.
        return Long.compare(Long.parseLong(second.dateTime), Long.parseLong(first.dateTime));
    }
}
