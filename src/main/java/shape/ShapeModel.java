/*
 * Describes a rounded outline by its four corners, listed clockwise from top right, plus four edge
 * markers.
 */
package shape;

import app.ads3.RoundedCornerTreatment;

/**
 * Corner sizes, corner treatments and edges of an outline. Edges are always drawn straight, so an
 * edge is only a marker that must not be null.
 */
public class ShapeModel {
    public static final Object STRAIGHT_EDGE = new Object();

    public ShapeSize topRightSize, bottomRightSize, bottomLeftSize, topLeftSize;
    public RoundedCornerTreatment topRightCorner, bottomRightCorner, bottomLeftCorner, topLeftCorner;
    public Object rightEdge = STRAIGHT_EDGE, bottomEdge = STRAIGHT_EDGE, leftEdge = STRAIGHT_EDGE, topEdge = STRAIGHT_EDGE;

    /** The same size and treatment at all four corners. */
    public ShapeModel(ShapeSize size, RoundedCornerTreatment corner) {
        // The chained assignment makes all four corners share one size object and one treatment
        // object, so changing a shared object changes every corner.
        topRightSize = bottomRightSize = bottomLeftSize = topLeftSize = size;
        topRightCorner = bottomRightCorner = bottomLeftCorner = topLeftCorner = corner;
    }
}
