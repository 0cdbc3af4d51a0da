/*
 * Stand-in for the HokoBlur library's bitmap helper (com.hoko.blur, not served by Maven Central):
 * only the member this project calls, written here from its callers.
 */
package com.hoko.blur.util;

import android.graphics.Bitmap;

public final class BitmapUtil {
    private BitmapUtil() {
    }

    /**
     * Scales the bitmap down by factor (5 gives a fifth of each side, 0.2 five times each side),
     * at least one pixel a side. The result is mutable, so a blur can write into it.
     */
    public static Bitmap a(Bitmap bitmap, float factor) {
        int width = Math.max(1, Math.round(bitmap.getWidth() / factor));
        int height = Math.max(1, Math.round(bitmap.getHeight() / factor));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        return scaled.isMutable() ? scaled : scaled.copy(Bitmap.Config.ARGB_8888, true);
    }
}
