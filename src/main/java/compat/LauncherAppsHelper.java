/*
 * Chooses the home-screen theme from the wallpaper color hints that WallpaperColorsManager holds,
 * and keeps a static LauncherApps reference for other code to share.
 */
package compat;

import android.app.WallpaperColors;
import android.content.Context;
import android.content.pm.LauncherApps;

import app.wallpaper.ColorInfo;
import app.wallpaper.WallpaperColorsManager;

import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

/** The LauncherApps service, taken once by the first caller that needs it. */
public final class LauncherAppsHelper {
    public static LauncherApps launcherApps;

    /** The home screen's theme for the current wallpaper: dark text on a wallpaper that hints it. */
    public static int getThemeRes(Context context) {
        WallpaperColorsManager manager = WallpaperColorsManager.instance;
        // A missing manager instance or missing color info falls back to the plain
        // HomeScreenTheme.
        ColorInfo info = manager != null ? manager.getColorInfo() : null;
        // The hints are a bit set, and only the HINT_SUPPORTS_DARK_TEXT bit is tested, so other
        // bits set alongside it change nothing.
        return info != null && (info.getHints() & WallpaperColors.HINT_SUPPORTS_DARK_TEXT) != 0 ? R.style.HomeScreenTheme_DarkText : R.style.HomeScreenTheme;
    }
}
