/*
 * Keeps one ShortcutInfo in a final field so shortcuts can be passed around as one type.
 */
package shortcuts;

import android.content.pm.ShortcutInfo;

/** A deep shortcut of an app, as LauncherApps gives it. */
public final class ShortcutWrapper {
    public final ShortcutInfo shortcutInfo;

    public ShortcutWrapper(ShortcutInfo shortcutInfo) {
        this.shortcutInfo = shortcutInfo;
    }
}
