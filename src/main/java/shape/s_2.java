package shape;

import android.graphics.Canvas;
import android.graphics.Matrix;

import k3.a_2;

/**
 * One shadow operation of a shape path, drawn in the path's local space under the given transform.
 */
public abstract class s_2 {
    public abstract void draw(Matrix matrix, a_2 shadowRenderer, int shadowOffset, Canvas canvas);
}
