/*
 * Callable task that invalidates its owner only when mode is 1. Other modes, and owners that are
 * neither View nor Drawable, do nothing.
 */
package tasks

import android.graphics.drawable.Drawable
import android.view.View

/** Redraws its owner (a view or a drawable) when invoked; mode 1 is the redraw. */
class PendingTask(val owner: Any?, val mode: Int) : () -> Unit {
    override fun invoke() {
        if (mode != 1) return
        when (owner) {
            is View -> owner.invalidate()
            is Drawable -> owner.invalidateSelf()
        }
    }
}
