/*
 * Adds a blurred backdrop and a tint to a host view; drawBlur paints both onto a given canvas. It
 * owns one BlurDrawable tied to the background provider and keeps the drawable's rect and
 * translation matched to where the view sits. LayoutListener recomputes position, scroll
 * containers and dock layouts on each global layout, ScrollListener marks scroll state dirty, and
 * dock offsets feed updateOffsets. Attaching registers the layout and its drawable with the
 * provider and the tree observers, and detaching undoes all of it.
 */
package app.blurview

import android.content.Context
import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews.CustomDockGridLayout
import com.aldevan.os.androidtoiosapp.micontrolcenter.R
import offsets.OffsetChild
import styleables.BlurLayoutStyleable
import viewlisteners.Listener
import java.util.concurrent.CopyOnWriteArrayList

class BlurLayout(val view: View, val config: BlurConfig, attrs: AttributeSet?)
    : View.OnAttachStateChangeListener, BlurObserver
{
    val context: Context = view.context
    val provider = BackgroundJob(this.context)
    // The type 0 supplier returns provider itself, so this lazy value and provider are the same
    // object, and the layout and its drawable share one listener list.
    private val lazyProvider by lazy(ProviderSupplier(this, 0))
    var blurDrawable: BlurDrawable? = null
    var scrollX = 0
    var scrollY = 0
    var offsetX = 0f
    var offsetY = 0f
    var alpha: Int = 0xff
    var cornerRadius = 0f
    private var dockLayouts = listOf<OffsetChild>()
    // ScrollListener sets this, and drawBlur then re-reads the scroll containers. updateScroll
    // clears it only once a pass finds no change.
    var dirty = false

    // Type 1 builds an InvalidateCallback that posts a redraw to this view. Lazy keeps a single
    // instance, shared by every rebuilt drawable.
    private val invalidateCallback by lazy(ProviderSupplier(this, 1))

    val scrollViews = mutableListOf<View>()

    val layoutListener = LayoutListener(this)
    val scrollListener = ScrollListener(this)
    val dockListener = DockListener(this)
    val viewListener = Listener(this, 1)

    var color = 0
    val paint: Paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)
    // This block runs after the property initializers above, which it reads through paint and
    // rebuildBlur. Placed before them, it would meet fields not yet set.
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // BlendMode needs API 29. On older versions the tint uses the paint's default blend
            // mode and is painted over the blur rather than multiplied into it.
            this.paint.setBlendMode(BlendMode.MULTIPLY)
        }
        rebuildBlur()
        this.view.addOnAttachStateChangeListener(this)
        attrs?.let {
            val styledAttr = this.context.obtainStyledAttributes(it, BlurLayoutStyleable.BLUR_LAYOUT)
            // The TypedArray must be recycled after reading.
            this.cornerRadius = styledAttr.getDimension(R.styleable.BlurLayout_blurCornerRadius, 0f)
            this.color = styledAttr.getColor(R.styleable.BlurLayout_blurTint, 0)
            this.paint.color = this.color
            styledAttr.recycle()
        }
    }

    // Example: two dock layouts with offsetX 10 and -4 give offsetX 6. With scrollX -30, the
    // drawable's translateX becomes -24.
    fun updateOffsets() {
        var ox = 0f
        var oy = 0f
        dockLayouts.forEach {
            ox += it.offsetX
            oy += it.offsetY
        }
        offsetX = ox
        offsetY = oy
        val drawable = blurDrawable
        if (drawable != null) {
            drawable.translateX = scrollX + offsetX
            drawable.translateY = scrollY + offsetY
        }
        view.invalidate()
    }

    // Scroll offsets are summed negated, so a ScrollView scrolled down by 120 gives scrollY -120.
    // A changed result leaves dirty set, so the next dirty draw repeats the pass and then clears
    // it. The drawable itself is not updated here.
    fun updateScroll() {
        var x = 0
        var y = 0
        scrollViews.forEach {
            x -= it.scrollX
            y -= it.scrollY
        }
        if (scrollX == x && scrollY == y) {
            dirty = false
            return
        }
        scrollX = x
        scrollY = y
    }

    fun rebuildBlur() {
        var drawable = blurDrawable
        // Remove from the previous provider.
        if (drawable != null && view.isAttachedToWindow) {
            drawable.blurWallpaperProvider.listeners.remove(drawable)
        }
        val provider = lazyProvider as BackgroundJob
        // The new drawable starts with zero translation and gets scroll and dock offsets only at
        // the next updateOffsets or dirty draw. Its first bounds come from view.left and view.top,
        // which are relative to the parent, until the next global layout sets root-relative ones.
        drawable = BlurDrawable(provider, config)
        // Use the cached invalidation callback.
        drawable.callback = invalidateCallback as Drawable.Callback
        // Set the bounds of the drawable.
        drawable.setBounds(view.left, view.top, view.right, view.bottom)
        // Add the new drawable to its provider.
        if (view.isAttachedToWindow) {
            drawable.blurWallpaperProvider.listeners.add(drawable)
        }
        blurDrawable = drawable
    }

    fun drawBlur(canvas: Canvas) {
        // Scroll is re-read only after a scroll event marked the layout dirty, so undisturbed
        // frames skip the walk over scroll containers.
        if (dirty) {
            updateScroll()
            blurDrawable?.run {
                translateX = scrollX + offsetX
                translateY = scrollY + offsetY
            }
        }
        blurDrawable?.run {
            // Alpha is pushed on every draw, so a change to this layout's alpha shows without
            // touching the drawable.
            setAlpha(this@BlurLayout.alpha)
            draw(canvas)
        }

        // A color of zero means no tint overlay. The canvas is the view's own, so the tint covers
        // it from its own top-left corner.
        if (this.color != 0x00) {
            this.view.run {
                canvas.drawRoundRect(
                    0f,
                    0f,
                    width.toFloat(),
                    height.toFloat(),
                    cornerRadius,
                    cornerRadius,
                    paint
                )
            }
        }
    }

    override fun onBlurReset() {
        rebuildBlur()
    }

    override fun onBlurChanged() {}

    // Ends with a direct onGlobalLayout call, so position, scroll containers and dock layouts are
    // set at once rather than at the next layout pass.
    override fun onViewAttachedToWindow(v: View) {
        provider.listeners.add(this)
        // The layout and its drawable join the same provider list. The layout acts on resets by
        // rebuilding, and the drawable acts on changes by invalidating.
        blurDrawable?.blurWallpaperProvider?.listeners?.add(blurDrawable!!)


        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        view.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        layoutListener.onGlobalLayout()
    }

    override fun onViewDetachedFromWindow(v: View) {
        provider.listeners.remove(this)
        blurDrawable?.blurWallpaperProvider?.listeners?.remove(blurDrawable!!)

        view.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        view.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        // Passing an empty list also unregisters dockListener from every previous dock layout.
        scrollViews.clear()
        setDockLayouts(listOf())
    }

    // Every entry must be a CustomDockGridLayout, or the cast throws ClassCastException. The
    // listener is removed from all old layouts before it is added to the new ones, so passing the
    // same list again registers it once per entry.
    fun setDockLayouts(layouts: List<OffsetChild>) {
        dockLayouts.forEach {
            ((it as CustomDockGridLayout).listenerHolder.c_3 as CopyOnWriteArrayList<Any>).remove(dockListener)
        }
        dockLayouts = layouts
        dockLayouts.forEach {
            ((it as CustomDockGridLayout).listenerHolder.c_3 as CopyOnWriteArrayList<Any>).add(dockListener)
        }
    }

}
