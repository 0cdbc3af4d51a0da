/*
 * A lazily created singleton whose getString always returns the caller's default, so every flag
 * read resolves to the value written at the call site.
 */
package com.facebook;

import android.content.Context;

/**
 * The app's reader of remote flags (ad slots on/off, counts). No
 * remote-config service is reached here, so each key answers the default its caller gives.
 */
public final class RemoteFlags {
    private static RemoteFlags instance;

    private RemoteFlags() {}

    /**
     * Synchronized, so concurrent first calls still share one instance.
     */
    public static synchronized RemoteFlags getInstance(Context context) {
        if (instance == null) {
            instance = new RemoteFlags();
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return defaultValue;
    }
}
