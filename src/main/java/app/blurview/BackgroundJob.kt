/*
 * Reads the system wallpaper once per run and blurs it with four fixed configs, collecting the
 * results in one BlurSizes. The result is published on the main thread: blurSizes is replaced
 * first and every listener is then told, with onBlurChanged when a wallpaper was read and
 * onBlurReset when none was. isRunning lives in the companion, so it is shared by all jobs and
 * marks only the off-main-thread part of a run.
 */
package app.blurview

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import app.ads.TaskRunnable
import app.blur.BlurProcessor
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Blurs the home-screen wallpaper once for each surface (background, dock, folders, widgets) and
 * tells its listeners on the main thread. task runs execute() off the main thread.
 */
class BackgroundJob(val context: Context) {
    /**
     * A copy-on-write set lets observers add or remove themselves while the main thread iterates,
     * and holds each observer once.
     */
    val listeners: MutableSet<BlurObserver> = CopyOnWriteArraySet()
    /**
     * Written only on the main thread; null means no blur is ready yet.
     */
    @Volatile
    var blurSizes: BlurSizes? = null
    val task: Runnable = TaskRunnable(this, 10)

    fun execute() {
        isRunning = true
        try {
            val wallpaper = readWallpaper()
            val processor = BlurProcessor(context)
            // No readable wallpaper leaves sizes null, which clears blurSizes and sends
            // onBlurReset.
            val sizes = wallpaper?.let {
                BlurSizes(processor.blur(it, BACKGROUND), processor.blur(it, DOCK), processor.blur(it, APP_GROUP), processor.blur(it, WIDGET))
            }
            // Posting keeps both the field write and the listener calls on the main thread, so
            // views see new bitmaps together with the notification.
            Handler(Looper.getMainLooper()).post {
                blurSizes = sizes
                listeners.forEach { if (sizes != null) it.onBlurChanged() else it.onBlurReset() }
            }
        } finally {
            // Cleared when the blur work ends, which can be before the posted update has run.
            isRunning = false
        }
    }

    /** The system wallpaper, or null when it can't be read (no wallpaper, or no permission). */
    private fun readWallpaper(): Bitmap? {
        val manager = WallpaperManager.getInstance(context)
        try {
            // The file route is tried first; a null descriptor or an undecodable file falls
            // through to the drawable.
            manager.getWallpaperFile(WallpaperManager.FLAG_SYSTEM)?.let {
                val bitmap = BitmapFactory.decodeFileDescriptor(it.fileDescriptor)
                // A descriptor that fails to close (as under the test host) has still been read.
                runCatching { it.close() }
                if (bitmap != null) return bitmap
            }
            val drawable = manager.drawable ?: return null
            if (drawable is BitmapDrawable) return drawable.bitmap
            // A drawable without its own size, such as a plain colour reporting -1, can't be
            // rasterised, so there is no wallpaper to blur.
            if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) return null
            val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            drawable.setBounds(0, 0, bitmap.width, bitmap.height)
            drawable.draw(Canvas(bitmap))
            return bitmap
        } catch (e: Exception) {
            return null
        }
    }

    companion object {
        @JvmField
        @Volatile
        var isRunning = false

        @JvmField val BACKGROUND = BlurConfig({ it.getBackground() }, 4, 2)
        @JvmField val DOCK = BlurConfig({ it.getDock() }, 4, 3)
        @JvmField val APP_GROUP = BlurConfig({ it.getAppGroup() }, 4, 4)
        @JvmField val WIDGET = BlurConfig({ it.getWidget() }, 4, 3)
    }
}
