package app.wallpaper

/** The wallpaper's main colour and its hints (bit 1: dark text reads well on it). */
data class ColorInfo(val textColor: Int, val hints: Int)
