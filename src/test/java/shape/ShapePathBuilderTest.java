/*
 * Checks the outline ShapePathBuilder computes for a shape whose corners are rounded to 0.2 of the
 * short side, on a 100 by 50 rectangle. It tests the path's bounds, a few points inside and
 * outside, and that every corner and edge left a shape in ShadowState.
 */
package shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.support.v4.media.session.g_2;

import app.ads3.RoundedCornerTreatment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapePathBuilderTest {
    @Test
    public void roundedOutlineFillsTheBoundsButItsCorners() {
        ShapeModel model = new ShapeModel(new ShapeSize(0.2F, true), new RoundedCornerTreatment());
        ShadowState shadows = new ShadowState();
        Path path = new Path();
        new ShapePathBuilder().computePath(model, 1.0F, new RectF(0, 0, 100, 50), new g_2(shadows), path);

        RectF bounds = new RectF();
        // Exact bounds are taken from the curves themselves, not from their control points.
        path.computeBounds(bounds, true);
        assertEquals(0, bounds.left, 0.01);
        assertEquals(0, bounds.top, 0.01);
        assertEquals(100, bounds.right, 0.01);
        assertEquals(50, bounds.bottom, 0.01);
        // Corner radius is 0.2 * 50 = 10: the very corners are cut, the middle and the edges are in.
        Region region = new Region();
        region.setPath(path, new Region(0, 0, 100, 50));
        // The centre and a point just inside the top edge's middle lie in the shape; the arcs only
        // affect the corners.
        assertTrue(region.contains(50, 25));
        assertTrue(region.contains(50, 1));
        // With radius 10 the top-left arc centres on (10, 10); (1, 1) is about 12.7 from it, so it
        // lies outside the arc.
        assertFalse(region.contains(1, 1));
        // The bottom-right arc centres on (90, 40); (98, 48) is about 11.3 away, beyond the radius
        // of 10.
        assertFalse(region.contains(98, 48));
        // computePath must have stored a shape for each of the four corners and four edges.
        for (int k = 0; k < 4; k++) {
            assertNotNull(shadows.cornerShapes[k]);
            assertNotNull(shadows.edgeShapes[k]);
        }
    }
}
