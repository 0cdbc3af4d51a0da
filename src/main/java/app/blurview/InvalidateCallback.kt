package app.blurview

import actions.PostAction
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import handlers.LazyHolder
import app.ads.TaskRunnable
import tasks.PendingTask

/**
 * A callback of 0 expects lambda to be a ProviderSupplier; any other value expects a PendingTask.
 */
class InvalidateCallback (val lambda: () -> Any?, val callback: Int) : Drawable.Callback
{
    override fun invalidateDrawable(drawable: Drawable) {
        if (this.callback != 0) {
            val task = PendingTask(((this.lambda as PendingTask).owner), 1)
            val h = LazyHolder.handler.value as Handler
            val l = Looper.myLooper()
            val t = l?.thread
            // Runs the task directly only on the handler's own thread, and otherwise posts it
            // there.
            if ((l == null) || (t == null) || (h.looper.thread.id != t.id)) {
                h.post(TaskRunnable(task, 9))
                return
            }
            task.invoke()
            return
        }
        // Posting defers the view update until after the drawable's invalidate call returns.
        val view = (this.lambda as ProviderSupplier).owner.view
        view.post(PostAction(view, 1))
    }

    override fun scheduleDrawable(drawable: Drawable, runnable: Runnable, time: Long) {}

    override fun unscheduleDrawable(drawable: Drawable, runnable: Runnable) {}
}
