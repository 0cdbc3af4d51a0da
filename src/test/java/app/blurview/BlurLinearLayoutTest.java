/*
 * Tests that a BlurLinearLayout draws the blurred part of the wallpaper lying behind its own
 * position on the screen, and that a blurTint attribute covers the panel. The first test sets a
 * wallpaper that is half black and half white, places an 80 px panel across the edge, and waits
 * for the blur that attaching started. That blur runs on the background executor and is handed to
 * the main thread, so the test waits for both before sampling the panel's own pixels. The second
 * test needs no wallpaper, because an opaque tint alone decides the pixel.
 */
package app.blurview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.widget.FrameLayout;

import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import device.Utilities;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlurLinearLayoutTest {
    @Test
    public void panelShowsTheBlurredWallpaperPartBehindIt() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The wallpaper: black on the left half of the 320 px screen, white on the right.
        Bitmap wallpaper = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(wallpaper);
        canvas.drawColor(Color.BLACK);
        // Clipping to x 160 to 320 before the second fill paints only the right half white.
        canvas.clipRect(160, 0, 320, 200);
        canvas.drawColor(Color.WHITE);
        // Robolectric's WallpaperManager keeps this bitmap, so the panel can read it as the
        // wallpaper.
        WallpaperManager.getInstance(activity).setBitmap(wallpaper);

        // An 80 px panel from x 120 to 200, across the edge.
        FrameLayout screen = new FrameLayout(activity);
        BlurLinearLayout panel = new BlurLinearLayout(activity, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(80, 100);
        // A left margin of 120 with a width of 80 puts the panel over wallpaper x 120 to 200, so
        // the black-white edge falls at panel x 40.
        params.leftMargin = 120;
        screen.addView(panel, params);
        activity.setContentView(screen);
        // Attaching started the blur on the background executor; its result comes to the main thread.
        CountDownLatch done = new CountDownLatch(1);
        // A marker task queued behind the blur work on the same executor; waiting for it gives
        // that work time to finish before the main looper is drained.
        Utilities.backgroundExecutor.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Delivers the blur result that was posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap drawn = Bitmap.createBitmap(80, 100, Bitmap.Config.ARGB_8888);
        panel.draw(new Canvas(drawn));
        // Panel x 1 lies over wallpaper x 121 on the black side, and panel x 78 lies over x 198 on
        // the white side. The blur pulls both toward grey, so only their order around the middle
        // is checked.
        int left = Color.red(drawn.getPixel(1, 50));
        int middle = Color.red(drawn.getPixel(40, 50));
        int rightEdge = Color.red(drawn.getPixel(78, 50));
        // The panel's middle lies over the wallpaper's edge: grey, between the darker and lighter sides.
        assertTrue("middle " + middle, middle > 60 && middle < 195);
        assertTrue("left " + left, left < middle);
        assertTrue("right " + rightEdge, rightEdge > middle);
    }

    @Test
    public void tintCoversThePanelWhereverItSits() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout screen = new FrameLayout(activity);
        BlurLinearLayout panel = new BlurLinearLayout(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.blurTint, "#ffff0000").build());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(80, 100);
        params.leftMargin = 120;
        // The margins move the panel away from the screen origin, so the tint must follow the
        // panel's position rather than the screen's.
        params.topMargin = 40;
        screen.addView(panel, params);
        activity.setContentView(screen);
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap drawn = Bitmap.createBitmap(80, 100, Bitmap.Config.ARGB_8888);
        panel.draw(new Canvas(drawn));
        // Pixel 10,10 lies inside the panel's own 80x100 canvas.
        assertEquals(Color.RED, drawn.getPixel(10, 10));
    }
}
