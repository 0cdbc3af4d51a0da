package app.wallpaper

import android.app.WallpaperColors
import android.app.WallpaperManager
import android.os.Handler
import app.launcher.ViewRefreshTask
import com.facebook.internal.j_2
import compat.LauncherAppsHelper
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct

class WallpaperColorsListener(val owner: WallpaperColorsManager) : WallpaperManager.OnColorsChangedListener {

    override fun onColorsChanged(colors: WallpaperColors?, which: Int) {
        j_2.c("onColorsChanged-onColorsChanged--")
        // which is a bit mask, so system-only and system-plus-lock changes pass and lock-only
        // changes are ignored.
        if (which and WallpaperManager.FLAG_SYSTEM != 0) {
            owner.updateColors(colors)
            // A copy is iterated, so observers can be added or removed during the loop.
            for (observer in owner.activities.toTypedArray()) {
                val activity = observer as IOSLauncherMainAct
                if (!activity.recreatePending && activity.themeRes != LauncherAppsHelper.getThemeRes(activity)) {
                    // This is set before posting, so a further change within the 1000 ms delay
                    // posts no second refresh.
                    activity.recreatePending = true
                    Handler().postDelayed(ViewRefreshTask(activity, 1), 1000)
                }
            }
        }
    }
}
