/*
 * Wraps single platform calls that exist from API level 30 onward: reading recent process exit
 * records, switching edge-to-edge layout on or off, and querying insets.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.onbordingscreen;

import android.app.ActivityManager;
import android.view.Window;
import android.view.WindowInsets;

import java.util.List;

public abstract class SystemUiHelper {
    public static List getProcessExitReasons(ActivityManager activityManager, String packageName) {
        // A pid of 0 matches every process of the package, and at most 10 records come back.
        return activityManager.getHistoricalProcessExitReasons(packageName, 0, 10);
    }

    public static void disableDecorFit(Window window) {
        window.setDecorFitsSystemWindows(false);
    }

    public static void readInsetsIgnoringVisibility(WindowInsets insets, int type) {
        insets.getInsetsIgnoringVisibility(type);
    }

    public static void enableDecorFit(Window window) {
        window.setDecorFitsSystemWindows(true);
    }
}
