/*
 * Static guards; checkNotNull returns its argument, so it can wrap a value inline.
 */
package app.billing2;

/** Argument checks that fail with the given message. */
public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }

    public static void checkArgument(boolean condition, String message) {
        if (!condition) throw new IllegalArgumentException(message);
    }
}
