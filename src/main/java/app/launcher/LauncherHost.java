/*
 * Holds only the home-screen activity, so a queued task can reach it without any other state.
 */
package app.launcher;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;

/** The home screen that a posted launcher task (TaskRunnable kind 12: show the dragged icon again) works on. */
public final class LauncherHost {
    public final IOSLauncherMainAct activity;

    public LauncherHost(IOSLauncherMainAct activity) {
        this.activity = activity;
    }
}
