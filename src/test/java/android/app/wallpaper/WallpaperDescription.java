package android.app.wallpaper;

/**
 * Test-only: Robolectric 4.18.1's wallpaper shadow names this class, which the SDK 35 android-all
 * jar lacks, so WallpaperManager could not load at all. With the name present it loads.
 */
public final class WallpaperDescription {
}
