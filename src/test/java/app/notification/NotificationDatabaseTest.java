/*
 * Checks that NotificationDatabase keeps one row per distinct notification and that counting its
 * rows by package gives each app's badge number. Rows inserted here stay in the same application
 * database for the whole test, so later loads see every earlier insert.
 */
package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.launcher.ItemNameFilter;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationDatabaseTest {
    /** The home screen's badge: the stored notifications of one app, counted as updateBadge does. */
    private static long badge(Context context, String packageName) {
        List<NotificationItem> items = new NotificationDatabase(context).loadNotifications();
        return items.stream().filter(new ItemNameFilter(packageName)).count();
    }

    @Test
    public void badgeCountRisesOncePerNewNotification() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationDatabase db = new NotificationDatabase(context);
        assertTrue(db.insertNotification("com.example.chat", "Anna", "", "m11000", "Hi", "1000"));
        assertTrue(db.insertNotification("com.example.chat", "Anna", "", "m22000", "There?", "2000"));
        assertTrue(db.insertNotification("com.example.other", "Bob", "", "m13000", "Hello", "3000"));
        // The same key again (a repeat of one notification) is refused and not counted.
        assertFalse(db.insertNotification("com.example.chat", "Anna", "", "m22000", "There?", "2000"));

        // Three inserts succeeded and the repeat was refused, so the chat package holds two rows
        // and the other package holds one.
        assertEquals(2L, badge(context, "com.example.chat"));
        assertEquals(1L, badge(context, "com.example.other"));
        // The test expects the second chat message, which was inserted second and has the later
        // timestamp, at index 1 of the loaded list.
        List<NotificationItem> items = db.loadNotifications();
        assertEquals("There?", items.get(1).message);
        assertEquals("com.example.chat", items.get(1).packageName);
    }
}
