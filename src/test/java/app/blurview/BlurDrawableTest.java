/*
 * Renders a BlurDrawable from a 400x200 wallpaper that is black on its left half and white on its
 * right, and reads the red channel along row 100. Native graphics mode makes the drawing produce
 * real pixels. The far edges must stay near black and white and the middle must turn grey. Points
 * 60 px either side of the centre must still lie between the extremes, which shows that the blur
 * spreads the edge into a wide gradient.
 */
package app.blurview;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import app.blur.BlurProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlurDrawableTest {
    @Test
    public void drawsABlurredCopyOfTheWallpaper() {
        Context context = RuntimeEnvironment.getApplication();
        // A sharp edge: black left half, white right half.
        Bitmap wallpaper = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        new Canvas(wallpaper).drawColor(Color.BLACK);
        int[] white = new int[200 * 200];
        java.util.Arrays.fill(white, Color.WHITE);
        // setPixels with stride 200 writes a 200x200 white block at x 200, y 0, which is exactly
        // the right half.
        wallpaper.setPixels(white, 0, 200, 200, 0, 200, 200);
        // What BackgroundJob makes of that wallpaper (WallpaperManager can't load under this host).
        Bitmap blurred = new BlurProcessor(context).blur(wallpaper, BackgroundJob.BACKGROUND);
        BackgroundJob job = new BackgroundJob(context);
        // All four blur sizes get the same bitmap, so whichever one the drawable picks for
        // BACKGROUND, it draws the same pixels.
        job.setBlurSizes(new BlurSizes(blurred, blurred, blurred, blurred));
        BlurDrawable drawable = new BlurDrawable(job, BackgroundJob.BACKGROUND);

        Bitmap screen = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 400, 200);
        drawable.draw(new Canvas(screen));
        // The image is grey, so the red channel alone stands for brightness: 0 is black and 255 is
        // white.
        int far = Color.red(screen.getPixel(2, 100)), mid = Color.red(screen.getPixel(200, 100));
        int farRight = Color.red(screen.getPixel(397, 100));
        assertTrue("left " + far, far < 40);
        assertTrue("right " + farRight, farRight > 215);
        // The edge became a gradient: grey in the middle, rising from left to right.
        assertTrue("middle " + mid, mid > 60 && mid < 195);
        // Wider than scaling alone would smear it: 60 px either side is still well short of black or white.
        int before = Color.red(screen.getPixel(140, 100)), after = Color.red(screen.getPixel(260, 100));
        // Pixel 140 must be darker than the middle and pixel 260 lighter, so the brightness rises
        // from left to right across the edge.
        assertTrue("before " + before, before > 10 && before < mid);
        assertTrue("after " + after, after > mid && after < 245);
    }
}
