/*
 * Runnable that invalidates its view when run with mode 1, and does nothing otherwise.
 */
package actions

import android.view.View

/** Posted to a view: mode 1 redraws it. */
class PostAction(val view: View, val mode: Int) : Runnable {
    override fun run() {
        if (mode == 1) view.invalidate()
    }
}
