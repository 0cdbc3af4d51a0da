package app.wallpaper

import android.app.WallpaperColors
import android.app.WallpaperManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import logging.LoggerProvider
import java.lang.reflect.Method

/**
 * Holds the latest system wallpaper colours as a ColorInfo, together with the observers that the
 * listener notifies. Construction records this object as instance, registers a
 * WallpaperColorsListener on the main looper, and reads the current colours. The registration and
 * the first read happen only on API 27 (O_MR1) and above. Hints come from getColorHints through
 * reflection.
 */
class WallpaperColorsManager(context: Context) {

    val context: Context
    val wallpaperManager: WallpaperManager
    /**
     * This is null below API 27, or when the lookup throws; in that case the error is logged.
     */
    val colorHintsMethod = try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            WallpaperColors::class.java.getDeclaredMethod("getColorHints")
        } else {
            null
        }
    } catch (e: Exception) {
        val logger = LoggerProvider.logger
        logger.tag("WallpaperManagerCompat")
        logger.error(e, "getColorHints not available")
        null
    }

    /**
     * This stays null below API 27 and becomes null whenever the wallpaper reports no colours.
     */
    var colorInfo: ColorInfo? = null

    val activities = ArrayList<WallpaperColorsObserver>()

    init {
        this.context = context
        // This is set before the listener and the first read so that theme lookups see this
        // manager.
        instance = this
        // The !! throws if the system service is unavailable.
        wallpaperManager = context.getSystemService(WallpaperManager::class.java)!!
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            wallpaperManager.addOnColorsChangedListener(WallpaperColorsListener(this), Handler(Looper.getMainLooper()))
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            updateColors(wallpaperManager.getWallpaperColors(WallpaperManager.FLAG_SYSTEM))
        }
    }

    fun updateColors(colors: WallpaperColors?) {
        if (colors == null) {
            colorInfo = null
            return
        }
        // Hints stay 0 when the method is null or when invoking it fails.
        var hints = 0
        if (colorHintsMethod != null) {
            try {
                hints = colorHintsMethod.invoke(colors) as Int
            } catch (e: Exception) {
                val logger = LoggerProvider.logger
                logger.tag("WallpaperManagerCompat")
                logger.error(e, "error calling color hints")
            }
        }

        val textColor = colors.primaryColor.toArgb()
        colorInfo = ColorInfo(textColor, hints)

    }

    companion object {
        /** The manager made last: the home screen's, which LauncherAppsHelper.getThemeRes reads. */
        @JvmField
        var instance: WallpaperColorsManager? = null
    }
}
