/*
 * Performs a small UI job on the activity, with the mode chosen at construction. Mode 1 recreates
 * the activity and clears its recreatePending flag, while mode 0 and every other mode make the
 * dock visible.
 */
package app.launcher;

import android.view.View;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;

public final class ViewRefreshTask implements Runnable {
    private final int mode;
    private final IOSLauncherMainAct activity;

    public ViewRefreshTask(IOSLauncherMainAct activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0:
                this.activity.dock.setVisibility(View.VISIBLE);
                return;
            case 1:
                this.activity.recreate();
                // The flag is cleared right after asking for recreation, on this activity
                // instance.
                this.activity.recreatePending = false;
                return;
            // Any mode besides 0 and 1 behaves exactly like mode 0.
            default:
                this.activity.dock.setVisibility(View.VISIBLE);
                return;
        }
    }
}
