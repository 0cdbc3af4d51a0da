package k3;

import android.graphics.Paint;

/**
 * Shadow renderer handed to the shape shadow operations: the paint they stroke the outline's
 * shadow with.
 */
public class a_2 {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public a_2(int shadowColor) {
        paint.setColor(shadowColor);
        paint.setStyle(Paint.Style.STROKE);
    }
}
