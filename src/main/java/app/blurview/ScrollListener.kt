/*
 * Marks the owner dirty and redraws it, so the next drawBlur re-reads scroll positions.
 */
package app.blurview

import android.view.ViewTreeObserver

class ScrollListener(val owner: BlurLayout) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        owner.dirty = true
        owner.view.invalidate()
    }
}
