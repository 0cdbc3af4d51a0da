/*
 * An abstract step that draws part of a shadow; subclasses get the transform, the renderer, the
 * offset and the target canvas.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * One shadow operation of a shape path, drawn in the path's local space under the given transform.
 */
public abstract class ShadowOperation {
    public abstract void draw(Matrix matrix, ShadowRenderer shadowRenderer, int shadowOffset, Canvas canvas);
}
