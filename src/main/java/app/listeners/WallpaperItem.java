/*
 * A mutable holder with a single public field and no behaviour.
 */
package app.listeners;

/** One wallpaper of the picker: the base name of its mipmap ("wall1" shows R.mipmap.wall1b). */
public final class WallpaperItem {
    public String resourceName;
}
