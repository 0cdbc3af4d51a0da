/*
 * A thin wrapper over android.util.Log with a changeable tag that defaults to "Launcher". The tag
 * belongs to the instance, so calling tag on the shared logger changes it for every caller. tree
 * is a separate LogTree with its own tag.
 */
package logging;

import android.util.Log;

/** Formats and logs messages under the tag set last with tag(String). */
public final class Logger {
    public static final LogTree tree = new LogTree();

    private String tag = "Launcher";

    public void tag(String tag) {
        this.tag = tag;
    }

    public void debug(String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }

    public void warn(Throwable error, String message) {
        Log.w(tag, message, error);
    }

    public void error(Throwable error, String message) {
        Log.e(tag, message, error);
    }

    public void error(String format, Object... args) {
        Log.e(tag, String.format(format, args));
    }
}
