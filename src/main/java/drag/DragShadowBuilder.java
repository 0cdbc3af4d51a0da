/*
 * Sizes the drag shadow to the dragged view and anchors it at the given touch offset within that
 * view.
 */
package drag;

import android.graphics.Point;
import android.view.View;

/** The dragged icon's shadow, held at the point where the finger touched it. */
public final class DragShadowBuilder extends View.DragShadowBuilder {
    private final float touchX;
    private final float touchY;

    public DragShadowBuilder(View view, float touchX, float touchY) {
        super(view);
        this.touchX = touchX;
        this.touchY = touchY;
    }

    @Override
    public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
        View view = getView();
        // Clamped to at least 1×1, because startDragAndDrop throws for a shadow with a zero width
        // or height, as for a view not yet laid out.
        outShadowSize.set(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()));
        // Fractions are dropped: a touch at 12.7, 30.2 anchors at 12, 30.
        outShadowTouchPoint.set((int) touchX, (int) touchY);
    }
}
