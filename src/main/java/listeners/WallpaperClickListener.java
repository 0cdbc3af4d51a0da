/*
 * Handles the two buttons of the wallpapers screen; any code other than 0 starts setting the
 * wallpaper.
 */
package listeners;

import android.view.View;

import app.ads.TaskRunnable;
import app.listeners.WallpaperLoader;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.WallpapersAct;

/**
 * Code 0 closes the wallpapers screen; code 1 sets the wallpaper on the current page as the
 * phone's wallpaper (TaskRunnable kind 13, off the main thread), with "please wait" shown meanwhile.
 */
public final class WallpaperClickListener implements View.OnClickListener {
    public final WallpapersAct activity;
    public final int code;

    public WallpaperClickListener(WallpapersAct activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        if (code == 0) {
            activity.finish();
            return;
        }
        activity.pleaseWaitText.setVisibility(View.VISIBLE);
        // The select button stays disabled while the job runs. The loader is handed this listener,
        // whose public activity field leads to the screen.
        activity.selectWallpaperText.setEnabled(false);
        new Thread(new TaskRunnable(new WallpaperLoader(this), 13)).start();
    }
}
