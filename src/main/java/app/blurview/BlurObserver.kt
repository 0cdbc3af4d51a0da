/*
 * Calls arrive on the main thread, right after the job's blurSizes has been replaced.
 */
package app.blurview

/** Told by a BackgroundJob when its blurred bitmaps change or are dropped. */
interface BlurObserver {
    fun onBlurChanged()
    fun onBlurReset()
}
