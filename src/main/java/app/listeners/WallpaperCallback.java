/*
 * Posted back to the main thread with the wallpaper task's result code, it reaches the wallpapers
 * screen through the task's target and resets that screen's waiting state.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.ads.TaskRunnable;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.WallpapersAct;

/**
 * The end of a wallpaper task on the main thread: hides "please wait", enables the button again and
 * says how it went (0 the picture could not be read, 1 set, 2 the wallpaper service failed).
 */
public final class WallpaperCallback implements Runnable {
    public final TaskRunnable task;
    public final int code;

    public WallpaperCallback(TaskRunnable task, int code) {
        this.task = task;
        this.code = code;
    }

    @Override
    public void run() {
        // The task's target must be a WallpaperLoader, whose host holds the screen; any other
        // target throws ClassCastException.
        WallpapersAct activity = ((WallpaperLoader) task.target).host.activity;
        activity.pleaseWaitText.setVisibility(View.GONE);
        activity.selectWallpaperText.setEnabled(true);
        // Only code 1 counts as success; 0 and 2 show the same failure message.
        Toast.makeText(activity, code == 1 ? "Wallpaper applied" : "Wallpaper not applied", Toast.LENGTH_SHORT).show();
    }
}
