/*
 * Looks up the LauncherApps system service once, when constructed, and keeps it. The static
 * instance and lock fields are left for callers to set and synchronize on.
 */
package shortcuts;

import android.content.Context;
import android.content.pm.LauncherApps;

/** Holds the LauncherApps service the shortcut queries go through; one instance, under lock. */
public final class DeepShortcutManager {
    public static final Object lock = new Object();
    public static DeepShortcutManager instance;

    public final LauncherApps launcherApps;

    public DeepShortcutManager(Context context) {
        launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
    }
}
