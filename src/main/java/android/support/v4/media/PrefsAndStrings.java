/*
 * Static helpers for one-line preference writes, null checks and string joins.
 */
package android.support.v4.media;

import android.content.SharedPreferences;

/** The app's own string and preference helpers. */
public final class PrefsAndStrings {
    private PrefsAndStrings() {}

    /** Stores one boolean preference. */
    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        // apply() writes to disk in the background and returns at once, unlike commit().
        preferences.edit().putBoolean(key, value).apply();
    }

    /** Throws NullPointerException when the value is null. */
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static String concat(String prefix, int number) {
        // For example ("item_", 3) gives "item_3".
        return prefix + number;
    }

    public static String concat(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static String append(StringBuilder builder, String a, String b) {
        // Appends a then b to whatever the builder already holds and returns the whole text; the
        // builder keeps the result.
        return builder.append(a).append(b).toString();
    }
}
