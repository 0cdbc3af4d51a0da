/*
 * A small logger with a settable tag. error formats with String.format, so the arguments must
 * match the format's specifiers.
 */
package logging;

import android.util.Log;

/** Logs under the tag set last with tag(String). */
public final class LogTree {
    private String tag = "Launcher";

    public void tag(String tag) {
        this.tag = tag;
    }

    public void error(String format, Object... args) {
        Log.e(tag, String.format(format, args));
    }
}
