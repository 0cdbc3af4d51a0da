/*
 * Runs one of two launcher jobs, with the mode chosen at construction. Mode 0 sets a bundled image
 * as the device wallpaper if MyApplication says that has not been done yet, then always creates
 * the activity's LauncherHelper. Any other mode renders the activity's root view into
 * MyApplication.wallpaperBitmap and opens CustomSettingsAct.
 */
package app.launcher;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.DisplayMetrics;

import app.helper.LauncherHelper;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.MyApplication;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.CustomSettingsAct;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class LauncherTask implements Runnable {
    private final int mode;
    private final IOSLauncherMainAct activity;

    public LauncherTask(IOSLauncherMainAct activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (mode == 0) {
            if (!MyApplication.wallpaperApplied) {
                DisplayMetrics metrics = new DisplayMetrics();
                this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int screenHeight = metrics.heightPixels;
                int screenWidth = metrics.widthPixels;
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(this.activity);
                // Read only the image bounds first to pick a sample size
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // With inJustDecodeBounds set, only outWidth and outHeight are filled in and no
                // pixels are allocated.
                BitmapFactory.decodeResource(this.activity.getResources(), R.mipmap.wall1b, options);
                int imageHeight = options.outHeight;
                int imageWidth = options.outWidth;
                int sampleSize = 1;
                if (imageHeight > screenHeight || imageWidth > screenWidth) {
                    int halfHeight = imageHeight / 2;
                    int halfWidth = imageWidth / 2;
                    // The sample size doubles while both halved sides still reach the screen.
                    // Example: a 2160x3840 image on a 1080x1920 screen has halves 1080 and 1920;
                    // size 1 passes, size 2 fails (960 < 1920), so the decode uses 2 and yields
                    // 1080x1920.
                    while (halfHeight / sampleSize >= screenHeight && halfWidth / sampleSize >= screenWidth) {
                        sampleSize *= 2;
                    }
                }
                options.inSampleSize = sampleSize;
                options.inJustDecodeBounds = false;
                Bitmap decoded = BitmapFactory.decodeResource(this.activity.getResources(), R.mipmap.wall1b, options);
                // If the decode fails, the wallpaper is left unchanged and the job goes straight
                // to creating LauncherHelper.
                if (decoded != null) {
                    try {
                        // Scales to the exact screen size, stretching if the aspect ratios differ.
                        Bitmap scaled = Bitmap.createScaledBitmap(decoded, screenWidth, screenHeight, true);
                        wallpaperManager.setWallpaperOffsetSteps(1.0f, 1.0f);
                        wallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);
                        wallpaperManager.setBitmap(scaled);
                        // The isRecycled checks matter because createScaledBitmap can return the
                        // source bitmap itself when the sizes already match, and without them that
                        // one bitmap would be recycled twice.
                        if (!decoded.isRecycled()) {
                            decoded.recycle();
                        }
                        if (!scaled.isRecycled()) {
                            scaled.recycle();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Runs whether or not a wallpaper was set.
            this.activity.launcherHelper = new LauncherHelper(this.activity);
        } else {
            // The bitmap takes the root view's current size, so the view must already be laid out;
            // Bitmap.createBitmap rejects a zero width or height.
            MyApplication.wallpaperBitmap = Bitmap.createBitmap(this.activity.rootView.getWidth(), this.activity.rootView.getHeight(), Bitmap.Config.ARGB_8888);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            MyApplication.wallpaperBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            // Draws the current view hierarchy into the shared bitmap before the settings activity
            // starts, so the snapshot is ready when it opens.
            this.activity.rootView.draw(new Canvas(MyApplication.wallpaperBitmap));
            Intent intent = new Intent(this.activity, CustomSettingsAct.class);
            this.activity.startActivity(intent);
        }
    }
}
