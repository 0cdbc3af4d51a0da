/*
 * Bundles a bitmap chooser over BlurSizes with an integer downscale factor and a blur radius.
 */
package app.blurview

import android.graphics.Bitmap

data class BlurConfig(
    val getDrawable: (BlurSizes) -> Bitmap,
    val scale: Int,
    val radius: Int
)
