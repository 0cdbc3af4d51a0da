/*
 * A content observer whose change events run on the given handler's thread. Every change casts
 * owner to NotificationService, which it must be, and asks it to refresh its listener state.
 */
package observer;

import android.database.ContentObserver;
import android.os.Handler;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.notification.NotificationService;

/** Tells the notification listener (mode 1) that the badging setting it watches has changed. */
public final class ContentChangeObserver extends ContentObserver {
    public final Object owner;
    public final int mode;

    public ContentChangeObserver(Object owner, Handler handler, int mode) {
        super(handler);
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onChange(boolean selfChange) {
        ((NotificationService) owner).refreshListenerState();
    }
}
