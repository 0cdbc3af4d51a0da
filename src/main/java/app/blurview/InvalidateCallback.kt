/*
 * Turns a drawable's invalidate request into a redraw. Kind 0, as ProviderSupplier builds it,
 * posts an action to the owning layout's view. Any other kind builds a PendingTask, runs it
 * directly on the handler's thread and posts it from any other thread. Scheduling requests are
 * ignored.
 */
package app.blurview

import actions.PostAction
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import handlers.LazyHolder
import app.ads.TaskRunnable
import tasks.PendingTask

/**
 * A kind of 0 expects source to be a ProviderSupplier; any other value expects a PendingTask.
 */
class InvalidateCallback (val source: () -> Any?, val kind: Int) : Drawable.Callback
{
    override fun invalidateDrawable(drawable: Drawable) {
        if (this.kind != 0) {
            val task = PendingTask(((this.source as PendingTask).owner), 1)
            val handler = LazyHolder.handler.value as Handler
            val looper = Looper.myLooper()
            val thread = looper?.thread
            // A call from a thread without a looper, or whose looper runs on another thread than
            // the handler's, is posted. A call already on the handler's thread runs at once.
            if ((looper == null) || (thread == null) || (handler.looper.thread.id != thread.id)) {
                handler.post(TaskRunnable(task, 9))
                return
            }
            task.invoke()
            return
        }
        val view = (this.source as ProviderSupplier).owner.view
        view.post(PostAction(view, 1))
    }

    override fun scheduleDrawable(drawable: Drawable, runnable: Runnable, time: Long) {}

    override fun unscheduleDrawable(drawable: Drawable, runnable: Runnable) {}
}
