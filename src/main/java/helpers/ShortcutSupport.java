/*
 * Read once when the class loads: true from API level 25 on, false below.
 */
package helpers;

import android.os.Build;

/** Deep shortcuts (LauncherApps.getShortcuts) exist from Android 7.1. */
public final class ShortcutSupport {
    public static final boolean available = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1;
}
