package com.facebook;

import android.content.Context;

/**
 * The app's reader of remote flags (ad slots on/off, counts), merged under this name. No
 * remote-config service is reached here, so each key answers the default its caller gives.
 */
public final class b_2 {
    private static b_2 instance;

    private b_2() {}

    public static synchronized b_2 a(Context context) {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    public String b(String key, String defaultValue) {
        return defaultValue;
    }
}
