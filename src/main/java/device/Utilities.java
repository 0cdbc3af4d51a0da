/*
 * Holds a shared single-thread background executor and a dp-to-pixel conversion, and cannot be
 * instantiated.
 */
package device;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class Utilities {
    /** Runs work that must stay off the main thread, one job after another. */
    public static final Executor backgroundExecutor = Executors.newSingleThreadExecutor();

    private Utilities() {
    }

    public static float dpToPx(int dp, Context context) {
        // No rounding: 16 dp at density 2.75 gives 44.0, so callers round if they need whole
        // pixels.
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
