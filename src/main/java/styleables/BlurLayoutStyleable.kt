/*
 * Exposes the BlurLayout styleable array as a static Java field, for reading its attributes.
 */
package styleables

import com.aldevan.os.androidtoiosapp.micontrolcenter.R

/** A BlurLayout's XML attributes: index 0 the corner radius (dimension), index 1 the tint (color). */
object BlurLayoutStyleable {
    @JvmField
    val BLUR_LAYOUT: IntArray = R.styleable.BlurLayout
}
