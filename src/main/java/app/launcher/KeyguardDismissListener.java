/*
 * Callback objects passed with a keyguard dismiss request; the three outcomes differ only in the
 * word logged.
 */
package app.launcher;

import android.app.KeyguardManager;

import com.facebook.internal.AppLog;

/**
 * The answer to a request to dismiss the system keyguard. kind names the asker: 0 the home screen,
 * 1 the lock screen's camera button, 3 the lock screen's swipe, 4 the passcode keypad. Each only
 * logs the outcome; the asker goes on the same way whatever it is.
 */
public final class KeyguardDismissListener extends KeyguardManager.KeyguardDismissCallback {
    public final Object target;
    public final int kind;

    public KeyguardDismissListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onDismissSucceeded() {
        // The kind in each message tells the askers apart: a cancelled dismiss from the passcode
        // keypad logs "KeyguardDismiss-4 cancelled".
        AppLog.debug("KeyguardDismiss-" + kind + " succeeded");
    }

    @Override
    public void onDismissCancelled() {
        AppLog.debug("KeyguardDismiss-" + kind + " cancelled");
    }

    @Override
    public void onDismissError() {
        AppLog.debug("KeyguardDismiss-" + kind + " error");
    }
}
