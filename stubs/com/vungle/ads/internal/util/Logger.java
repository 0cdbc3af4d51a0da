/* Stand-in for the Vungle SDK's logger (not served by any registry here): writes to the platform log. */
package com.vungle.ads.internal.util;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
