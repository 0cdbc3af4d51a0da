package android.support.v4.media;

import android.content.SharedPreferences;

/** The app's own string and preference helpers (merged under this name). */
public final class e_2 {
    private e_2() {}

    /** Stores one boolean preference. */
    public static void A(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** Throws NullPointerException when the value is null. */
    public static void B(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static String f(String prefix, int number) {
        return prefix + number;
    }

    public static String l(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static String r(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }
}
