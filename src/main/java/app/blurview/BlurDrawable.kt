/*
 * Paints the part of a shared, downscaled blur bitmap that lies under a view. On each draw it asks
 * the provider for its current BlurSizes, lets the config pick one bitmap, and fills its bounds
 * with a clamped bitmap shader enlarged by the config's scale. The owning layout keeps the bounds,
 * in root coordinates, and the translate offsets up to date. onBlurChanged asks the drawable's
 * callback for a redraw.
 */
package app.blurview

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

class BlurDrawable (
    val blurWallpaperProvider: BackgroundJob,
    val config: BlurConfig
) : Drawable(), BlurObserver {
    var bitmap: Bitmap? = null
    private var alpha = 0xff
    var translateX = 0f
    var translateY = 0f
    val paint: Paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)
    /**
     * Kept here rather than in Drawable's own bounds: setBounds never calls super, so getBounds()
     * does not reflect it.
     */
    private val bounds: RectF = RectF()

    fun setRect(left: Float, top: Float, right: Float, bottom: Float) {
        // An unchanged rect returns early. Neither path invalidates, so callers must redraw the
        // view themselves.
        if (bounds.left == left && bounds.top == top && bounds.right == right && bounds.bottom == bottom) {
            return
        }
        bounds.set(left, top, right, bottom)
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        setRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
    }

    override fun draw(canvas: Canvas) {
        val left = bounds.left
        val top = bounds.top
        val right = bounds.right
        val bottom = bounds.bottom
        val width = right.toInt() - left.toInt()
        val height = bottom.toInt() - top.toInt()
        if (width <= 0 || height <= 0 || alpha == 0) {
            return
        }
        val sizes = blurWallpaperProvider.blurSizes
        val newBitmap = if (sizes != null) config.getDrawable(sizes) else null
        // The shader is rebuilt only when the chosen bitmap changes, not on every frame. A null
        // choice clears it.
        if (bitmap != newBitmap) {
            bitmap = newBitmap
            paint.shader = if (newBitmap != null) BitmapShader(newBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) else null
        }
        val scale = config.scale.toFloat()
        // With no blurred bitmap yet (or none to be had) nothing is drawn: a paint without its
        // shader would fill the view black.
        if (bitmap == null) {
            return
        }
        val translatedLeft = translateX + left
        val translatedTop = translateY + top
        val translatedRight = right + translateX
        val translatedBottom = bottom + translateY
        // Example: bounds left 100 and top 200 with translateX -50 give translatedLeft 50 and
        // translatedTop 200. After the translate, point (50, 200) lands at the canvas origin, so
        // the clip covers the view's own area. A scale of 4 then maps bitmap pixel (x, y) to (4x,
        // 4y) in the bounds' coordinate space.
        val count = canvas.save()
        canvas.translate(-translatedLeft, -translatedTop)
        canvas.clipRect(translatedLeft, translatedTop, translatedRight, translatedBottom)
        canvas.scale(scale, scale, 0f, 0f)
        canvas.drawPaint(paint)
        canvas.restoreToCount(count)
    }

    override fun onBlurChanged() {
        invalidateSelf()
    }

    override fun onBlurReset() {
    }

    override fun setAlpha(alpha: Int) {
        // The stored alpha also gates draw, which skips everything when it is zero.
        this.alpha = alpha
        paint.alpha = alpha
    }

    override fun getAlpha(): Int {
        return alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

}
