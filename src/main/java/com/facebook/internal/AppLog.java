/*
 * Static helpers: two log wrappers that write under one fixed tag, and timeAgo, which turns an
 * epoch-millisecond time into a rounded-down age string.
 */
package com.facebook.internal;

import android.util.Log;

/** The app's own log and time-text helpers. */
public final class AppLog {
    private AppLog() {}

    /** Debug log line. */
    public static void debug(String message) {
        // String.valueOf turns a null message into the text "null".
        Log.d("iControl", String.valueOf(message));
    }

    /** Info log line. */
    public static void info(String message) {
        Log.i("iControl", String.valueOf(message));
    }

    /**
     * How long ago the given epoch-millisecond time was, in its largest whole unit: "0 seconds",
     * "1 minute", "5 hours", "3 days". A time in the future counts as now.
     */
    public static String timeAgo(long timeMillis) {
        // Integer division truncates before the clamp: 59,999 ms ago gives 59 seconds. A future
        // time gives a negative difference, which is clamped to 0.
        long seconds = Math.max(0L, (System.currentTimeMillis() - timeMillis) / 1000L);
        long count;
        String unit;
        if (seconds < 60L) {
            count = seconds;
            unit = "second";
        } else if (seconds < 3600L) {
            count = seconds / 60L;
            unit = "minute";
        } else if (seconds < 86400L) {
            // Each unit rounds down: 7,199 seconds prints "1 hour" and 7,200 prints "2 hours".
            count = seconds / 3600L;
            unit = "hour";
        } else {
            count = seconds / 86400L;
            unit = "day";
        }
        // Only a count of exactly 1 drops the plural s.
        return count + " " + unit + (count == 1L ? "" : "s");
    }
}
