/*
 * Keeps a process-wide set of objects that have failed: logError adds the object and logs the
 * error, and callers ask isCrashing before running that object's work again. Both methods
 * synchronize on the class, so the shared set is never touched by two threads at once.
 */
package app.crash;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** Guards optional work: an object whose call once threw is flagged and skipped from then on. */
public final class CrashReporter {
    /**
     * Weak keys let flagged objects be collected; lookup uses equals and hashCode, so an object
     * equal to a flagged one counts as flagged too.
     */
    private static final Set<Object> crashed = Collections.newSetFromMap(new WeakHashMap<>());

    private CrashReporter() {}

    public static synchronized boolean isCrashing(Object target) {
        return crashed.contains(target);
    }

    public static synchronized void logError(Object target, Throwable error) {
        crashed.add(target);
        Log.e("CrashReporter", "disabled " + target.getClass().getName(), error);
    }
}
