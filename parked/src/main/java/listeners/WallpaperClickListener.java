package listeners;

import android.app.WallpaperManager;
import android.view.View;
import android.widget.Toast;

import app.listeners.WallpaperItem;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.WallpapersAct;

import java.io.IOException;

/**
 * Code 0 closes the wallpapers screen; code 1 sets the wallpaper on the current page as the
 * phone's wallpaper, off the main thread, with "please wait" shown meanwhile.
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
        String name = ((WallpaperItem) activity.wallpapers.get(activity.currentPosition)).resourceName;
        int resource = activity.getResources().getIdentifier(name + "b", "mipmap", activity.getPackageName());
        activity.pleaseWaitText.setVisibility(View.VISIBLE);
        activity.selectWallpaperText.setEnabled(false);
        new Thread(() -> {
            boolean applied;
            try {
                WallpaperManager.getInstance(activity).setResource(resource);
                applied = true;
            } catch (IOException e) {
                applied = false;
            }
            boolean done = applied;
            activity.runOnUiThread(() -> {
                activity.pleaseWaitText.setVisibility(View.GONE);
                activity.selectWallpaperText.setEnabled(true);
                Toast.makeText(activity, done ? "Wallpaper applied" : "Wallpaper not applied", Toast.LENGTH_SHORT).show();
            });
        }).start();
    }
}
