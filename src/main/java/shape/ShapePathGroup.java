/*
 * Groups the shadow operations recorded for one corner or edge with the matrix that placed them,
 * so they can be drawn together later.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ShapePathGroup extends ShadowOperation {
    public final List paths;
    public final Matrix transform;

    public ShapePathGroup(ArrayList pathOperations, Matrix matrix) {
        paths = pathOperations;
        transform = matrix;
    }

    /**
     * The matrix argument is ignored: every operation is drawn with the stored transform, in list
     * order.
     */
    @Override
    public final void draw(Matrix matrix, ShadowRenderer shadowRenderer, int shadowOffset, Canvas canvas) {
        Iterator iterator = paths.iterator();
        while (iterator.hasNext()) {
            ShadowOperation operation = (ShadowOperation) iterator.next();
            operation.draw(transform, shadowRenderer, shadowOffset, canvas);
        }
    }
}
