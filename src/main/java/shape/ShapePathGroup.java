package shape;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import k3.a_2;
import shape.s_2;

/**
 * A shadow operation made of other operations that all draw with one stored transform.
 */
public final class ShapePathGroup extends s_2 {
    public final List paths;
    public final Matrix transform;

    public ShapePathGroup(ArrayList pathOperations, Matrix matrix) {
        paths = pathOperations;
        transform = matrix;
    }

    /**
     * The matrix argument is ignored. Every child draws with the transform captured when the group
     * was built.
     */
    @Override
    public final void draw(Matrix matrix, a_2 shadowRenderer, int shadowOffset, Canvas canvas) {
        Iterator iterator = paths.iterator();
        while (iterator.hasNext()) {
            s_2 operation = (s_2) iterator.next();
            operation.draw(transform, shadowRenderer, shadowOffset, canvas);
        }
    }
}
