/*
 * Turns a corner size into a length: relative sizes scale by the bounds' shorter side, fixed ones
 * pass through unchanged.
 */
package shape;

import android.graphics.RectF;

/**
 * A corner size: a fixed length, or (relative) a fraction of the shorter side of the bounds.
 */
public class ShapeSize {
    public final float size;
    public final boolean relative;

    public ShapeSize(float size, boolean relative) {
        this.size = size;
        this.relative = relative;
    }

    public float getSize(RectF bounds) {
        // For example, a relative 0.5 on 100x40 bounds gives 0.5 * 40 = 20.
        return relative ? size * Math.min(bounds.width(), bounds.height()) : size;
    }
}
