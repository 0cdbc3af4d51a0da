/*
 * Copies the pixels into an int array and runs three rounds of a horizontal pass then a vertical
 * pass over it. It writes the result back into the same bitmap it returns. Each pass keeps running
 * sums for the four channels over a sliding window, so its cost does not grow with the radius.
 */
package blurengine

import android.graphics.Bitmap

/**
 * Blurs a bitmap in place (or a copy when forceCopy is set or the bitmap is immutable) with three
 * passes of a box blur in each direction, which comes close to a gaussian blur.
 */
class BlurEngine(options: BlurOptionsBuilder) {
    var mode = options.mode
    var radius = options.radius
    var forceCopy = options.forceCopy

    fun blur(bitmap: Bitmap): Bitmap {
        val target = if (forceCopy || !bitmap.isMutable) bitmap.copy(Bitmap.Config.ARGB_8888, true) else bitmap
        // A radius of 0 or less returns the target unblurred, and it is still a copy when one was
        // made.
        if (radius <= 0) return target
        val width = target.width
        val height = target.height
        val pixels = IntArray(width * height)
        target.getPixels(pixels, 0, width, 0, 0, width, height)
        repeat(3) {
            for (y in 0 until height) boxPass(pixels, y * width, 1, width)
            for (x in 0 until width) boxPass(pixels, x, width, height)
        }
        target.setPixels(pixels, 0, width, 0, 0, width, height)
        return target
    }

    /** Averages each of count pixels (start, start + step, ...) over 2 * radius + 1 neighbours, edges repeated. */
    private fun boxPass(pixels: IntArray, start: Int, step: Int, count: Int) {
        // The line is copied first because the pass overwrites pixels in place while the window
        // still needs their old values.
        val line = IntArray(count) { pixels[start + it * step] }
        val window = 2 * radius + 1
        val sums = IntArray(4)
        // Seeds the window for pixel 0 with out-of-range indices clamped, so with radius 2 the
        // sums hold pixels 0, 0, 0, 1 and 2.
        for (i in -radius..radius) add(sums, line[i.coerceIn(0, count - 1)], 1)
        for (i in 0 until count) {
            pixels[start + i * step] = ((sums[0] / window) shl 24) or ((sums[1] / window) shl 16) or
                    ((sums[2] / window) shl 8) or (sums[3] / window)
            add(sums, line[(i + radius + 1).coerceAtMost(count - 1)], 1)
            add(sums, line[(i - radius).coerceAtLeast(0)], -1)
        }
    }

    private fun add(sums: IntArray, color: Int, sign: Int) {
        // ushr keeps a high alpha from being sign-extended into a negative sum.
        sums[0] += sign * (color ushr 24)
        sums[1] += sign * (color shr 16 and 0xff)
        sums[2] += sign * (color shr 8 and 0xff)
        sums[3] += sign * (color and 0xff)
    }
}
