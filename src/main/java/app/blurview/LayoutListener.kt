/*
 * On each global layout pass, recomputes where the owning layout's view sits and pushes the
 * results into the owner.
 */
package app.blurview

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ScrollView
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews.CustomViewHorizontalPager
import offsets.OffsetChild

class LayoutListener(val owner: BlurLayout) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Cleared first, because every pass rebuilds the list from scratch.
        owner.scrollViews.clear()
        val layouts = mutableListOf<OffsetChild>()
        var left = 0
        var top = 0
        var view: View? = owner.view
        // Sums left and top up the parent chain: a view at left 20, in a parent at left 100,
        // inside a root at 0, ends at 120. Scroll offsets are left out here and applied by
        // updateScroll.
        while (view != null) {
            left += view.left
            top += view.top
            // The first matching branch wins, so a view that is both a scroll container and an
            // OffsetChild counts only as a scroll container.
            when (view) {
                is ScrollView, is CustomViewHorizontalPager -> owner.scrollViews.add(view)
                is OffsetChild -> layouts.add(view)
            }
            val parent = view.parent
            view = if (parent is View) parent else null
        }
        owner.blurDrawable?.setRect(
            left.toFloat(),
            top.toFloat(),
            (left + owner.view.width).toFloat(),
            (top + owner.view.height).toFloat()
        )
        owner.view.invalidate()
        owner.setDockLayouts(layouts)
        // updateScroll runs before updateOffsets, so the translation set there uses fresh scroll
        // values.
        owner.updateScroll()
        owner.updateOffsets()
    }
}
