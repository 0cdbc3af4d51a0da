/*
 * Holds the click listener whose screen and wallpaper the task works on; it has no behaviour of
 * its own.
 */
package app.listeners;

import listeners.WallpaperClickListener;

/** One "set wallpaper" tap: TaskRunnable kind 13 sets the host screen's current wallpaper off the main thread. */
public final class WallpaperLoader {
    public final WallpaperClickListener host;

    public WallpaperLoader(WallpaperClickListener host) {
        this.host = host;
    }
}
