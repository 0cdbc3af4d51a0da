/*
 * Exposes a view's current x and y shift as floats.
 */
package offsets

/** A view shifted by an offset (the dock while it slides): a blur behind it moves with it. */
interface OffsetChild {
    val offsetX: Float
    val offsetY: Float
}
