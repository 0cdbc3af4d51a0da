package app.wallpaper

/** A screen told when the system wallpaper's colours change: the home screen. */
interface WallpaperColorsObserver
