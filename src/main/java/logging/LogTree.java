package logging;

import android.util.Log;

/** Logs under the tag set last with i(tag). */
public final class LogTree {
    private String tag = "Launcher";

    public void i(String tag) {
        this.tag = tag;
    }

    public void e(String format, Object... args) {
        Log.e(tag, String.format(format, args));
    }
}
