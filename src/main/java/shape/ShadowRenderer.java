/*
 * Holds one shared anti-aliased stroke paint in the shadow colour; callers set the stroke width
 * before each draw.
 */
package shape;

import android.graphics.Paint;

/**
 * Shadow renderer handed to the shape shadow operations: the paint they stroke the outline's
 * shadow with.
 */
public class ShadowRenderer {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShadowRenderer(int shadowColor) {
        paint.setColor(shadowColor);
        paint.setStyle(Paint.Style.STROKE);
    }
}
