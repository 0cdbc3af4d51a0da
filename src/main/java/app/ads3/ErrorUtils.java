/*
 * Formats an exception as its simple class name and message: IOException("timeout") gives
 * "IOException: timeout".
 */
package app.ads3;

/**
 * Short descriptions of failures for billing logs and result bundles.
 */
public final class ErrorUtils {
    private ErrorUtils() {
    }

    public static String describe(Exception error) {
        return error.getClass().getSimpleName() + ": " + error.getMessage();
    }
}
