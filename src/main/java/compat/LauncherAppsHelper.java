package compat;

import android.content.pm.LauncherApps;

/** The LauncherApps service, taken once by the first caller that needs it. */
public final class LauncherAppsHelper {
    public static LauncherApps launcherApps;
}
