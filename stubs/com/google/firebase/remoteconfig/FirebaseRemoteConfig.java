/* Stand-in for Firebase (not served by any registry here): remote config that answers each key's default; a fetch fails, as no config server is reached. */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static FirebaseRemoteConfig instance;

    private final Map<String, Object> defaults = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        // Made without any FirebaseApp, where the library's getInstance() needs the default app
        // and throws without it.
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** No config server is reached from this build, so nothing is fetched or activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forException(new IOException("Remote config: no config server in this build"));
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.putAll(values);
        return Tasks.forResult(null);
    }

    /** The key's default, or "" when none was set. */
    public synchronized String getString(String key) {
        Object value = defaults.get(key);
        return value == null ? DEFAULT_VALUE_FOR_STRING : String.valueOf(value);
    }
}
