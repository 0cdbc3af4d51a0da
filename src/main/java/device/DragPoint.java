/*
 * Public mutable coordinates; DragController overwrites them on every drag move.
 */
package device;

/** A touch point of a drag, in screen coordinates. */
public final class DragPoint {
    public float x;
    public float y;
}
