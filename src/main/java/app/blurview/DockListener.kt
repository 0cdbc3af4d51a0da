/*
 * Running it only asks the owning BlurLayout to recompute its offsets; it keeps no state of its
 * own.
 */
package app.blurview

/** Added to each dock layout behind the owner; when the dock moves, the blur follows it. */
class DockListener(val owner: BlurLayout) : Runnable {
    override fun run() {
        owner.updateOffsets()
    }
}
