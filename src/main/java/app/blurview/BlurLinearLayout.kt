/*
 * Chooses one of BackgroundJob's four blur configs from the blurConfig XML attribute, wraps itself
 * in a BlurLayout, and paints that blur beneath everything else on each draw. The first attach
 * while the shared job has no result starts the blur on the background executor.
 */
package app.blurview

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.LinearLayout
import com.aldevan.os.androidtoiosapp.micontrolcenter.R
import device.Utilities

/**
 * A panel whose backdrop is the blurred wallpaper behind it (the control centre, an open folder):
 * its BlurLayout draws first, then the panel's own background and children. blurConfig picks
 * which of BackgroundJob's blurs it shows.
 */
class BlurLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val blurLayout: BlurLayout

    init {
        val styled = context.obtainStyledAttributes(attrs, R.styleable.BlurLinearLayout)
        // 0 or any unknown value falls back to the background blur; 1, 2 and 3 pick the dock, app
        // group and widget blurs.
        val config = when (styled.getInt(R.styleable.BlurLinearLayout_blurConfig, 0)) {
            1 -> BackgroundJob.DOCK
            2 -> BackgroundJob.APP_GROUP
            3 -> BackgroundJob.WIDGET
            else -> BackgroundJob.BACKGROUND
        }
        // A TypedArray must be recycled once read, so the config is taken out of it first.
        styled.recycle()
        blurLayout = BlurLayout(this, config, attrs)
        // A LinearLayout doesn't draw by default, and its parent would then skip draw() and call
        // dispatchDraw directly, so the blur would never be painted.
        setWillNotDraw(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The wallpaper is blurred off the main thread the first time the panel is shown.
        if (blurLayout.provider.blurSizes == null) {
            Utilities.backgroundExecutor.execute(blurLayout.provider.task)
        }
    }

    override fun draw(canvas: Canvas) {
        blurLayout.drawBlur(canvas)
        super.draw(canvas)
    }
}
