/*
 * Passes the tag, message and error straight to Android's error log.
 */
package app.logging;

import android.util.Log;

/** Logs a background task's failure under the given tag. */
public final class TaskLogger {
    private TaskLogger() {
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
