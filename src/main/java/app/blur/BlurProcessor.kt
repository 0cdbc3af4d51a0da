/*
 * Produces a blurred bitmap from an input bitmap. It shrinks the input by the config's integer
 * scale and checks the result. It runs the engine only when the radius is positive, so a radius of
 * zero or less returns just the shrunk bitmap.
 */
package app.blur

import android.content.Context
import android.graphics.Bitmap
import app.blurview.BlurConfig
import blurengine.BlurEngine
import blurengine.BlurOptionsBuilder
import com.hoko.blur.util.BitmapUtil
import app.billing2.Preconditions

class BlurProcessor(var context: Context) {

    fun blur(bitmap: Bitmap, config: BlurConfig): Bitmap {
        val builder = BlurOptionsBuilder(context.applicationContext)
        builder.mode = 2
        builder.radius = config.radius
        builder.forceCopy = false

        val blur = BlurEngine(builder)
        // Integer division: a 1080x1920 bitmap at scale 4 becomes 270x480. A scale of zero throws.
        // A scale larger than a side gives a zero size, which createScaledBitmap rejects.
        var result = Bitmap.createScaledBitmap(bitmap, bitmap.width / config.scale, bitmap.height / config.scale, true)
        Preconditions.checkNotNull(result, "bitmap == null")
        Preconditions.checkArgument(!result.isRecycled, "You must input an unrecycled bitmap !")
        // The builder sets forceCopy to false, so this mutable copy is made only when the engine
        // reports true.
        if (blur.forceCopy) {
            result = result.copy(result.config, true)
        }
        if (blur.radius > 0) {
            val small = BitmapUtil.a(result, 5.0f)
            blur.blur(small)
            result = BitmapUtil.a(small, 0.2f)
        }
        return result
    }
}
