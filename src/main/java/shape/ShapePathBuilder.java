package shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.support.v4.media.session.g_2;

import app.ads3.RoundedCornerTreatment;

import java.util.ArrayList;
import java.util.BitSet;

import shape.s_2;

/**
 * Builds an outline path from four corner treatments and four straight edges joining them. All
 * scratch paths, matrices and arrays are fields reused on every call, so one instance must not
 * build two paths at the same time.
 */
public final class ShapePathBuilder {
    public final Matrix[] cornerTransforms;
    public final AppOpenAdLoader[] cornerPaths;
    public final Matrix[] edgeTransforms;
    public final Path intersectPath;
    public final Path cornerPath;
    public final float[] tempPoints2;
    public final float[] tempPoints;
    public final AppOpenAdLoader tempShapePath;
    public final Path rectPath;
    public final Path edgePath;
    public final PointF tempPoint;

    public final boolean clipEnabled;

    public ShapePathBuilder()
    {
        cornerPaths = new AppOpenAdLoader[4];
        edgeTransforms = new Matrix[4];
        cornerTransforms = new Matrix[4];
        tempPoint = new PointF();
        edgePath = new Path();
        rectPath = new Path();
        tempShapePath = new AppOpenAdLoader();
        tempPoints = new float[2];
        tempPoints2 = new float[2];
        cornerPath = new Path();
        intersectPath = new Path();
        clipEnabled = true;

        for(int q = 0; q < 4; q++) {
            cornerPaths[q] = new AppOpenAdLoader();
            edgeTransforms[q] = new Matrix();
            cornerTransforms[q] = new Matrix();
        }

    }

    /**
     * Replaces path with its intersection with the given quadrant's corner outline, so the
     * caller's path is changed. Returns true when that overlap has non-empty bounds.
     */
    public final boolean isEdgeIntersecting(Path path, int quadrant) {
        Path path1 = intersectPath;
        path1.reset();
        cornerPaths[quadrant].applyToPath(edgeTransforms[quadrant], path1);
        RectF rectF = new RectF();
        path.computeBounds(rectF, true);
        path1.computeBounds(rectF, true);
        path.op(path1, Path.Op.INTERSECT);
        path.computeBounds(rectF, true);
        return !rectF.isEmpty() || rectF.width() > 1.0F && rectF.height() > 1.0F;
    }

    public final void computePath(ShapeModel shapeAppearanceModel, float interpolation, RectF bounds, g_2 shadowCompatibilityMode, Path path) {
        // rewind clears each path but keeps its allocated storage for the next call.
        path.rewind();
        Path edgePath = this.edgePath;
        edgePath.rewind();
        Path rectPath = this.rectPath;
        rectPath.rewind();
        rectPath.addRect(bounds, Path.Direction.CW);

        int k;
        int m;
        ShapeSize cornerSize;
        RoundedCornerTreatment cornerTreatment;
        // Quadrants go clockwise from the top right: 0 top right, 1 bottom right, 2 bottom left, 3
        // top left. Sizes, treatments, corners and edges must all follow this order.
        for (k = 0; k < 4; ++k) {
            if(k == 0) {
                cornerSize = shapeAppearanceModel.topRightSize;
            }
            else if (k == 1) {
                cornerSize = shapeAppearanceModel.bottomRightSize;
            }
            else if (k == 2) {
                cornerSize = shapeAppearanceModel.bottomLeftSize;
            }
            else {
                cornerSize = shapeAppearanceModel.topLeftSize;
            }
            if (k == 0) {
                cornerTreatment = shapeAppearanceModel.topRightCorner;
            }
            else if (k == 1) {
                cornerTreatment = shapeAppearanceModel.bottomRightCorner;
            }
            else if (k == 2) {
                cornerTreatment = shapeAppearanceModel.bottomLeftCorner;
            }
            else {
                cornerTreatment = shapeAppearanceModel.topLeftCorner;
            }
            AppOpenAdLoader cornerShape = cornerPaths[k];
            // Throws NullPointerException if the model has no treatment for this corner.
            cornerTreatment.getClass();
            // The corner is built in local space at the given interpolation, with its size
            // resolved against bounds.
            cornerTreatment.buildCornerPath(interpolation, cornerSize.getSize(bounds), cornerShape);
            m = k + 1;
            // 90 degrees per quadrant gives 90, 180, 270 and 360 for k = 0 to 3, turning the local
            // corner to face each side.
            float angle = (float)(90 * m);
            edgeTransforms[k].reset();
            PointF corner = tempPoint;

            if (k == 0) {
                corner.set(bounds.right, bounds.top);
            }
            else {
                if (k == 1) {
                    corner.set(bounds.right, bounds.bottom);
                }
                else {
                    if (k == 2) {
                        corner.set(bounds.left, bounds.bottom);
                    }
                    else {
                        corner.set(bounds.left, bounds.top);
                    }
                }
            }

            // preRotate applies the rotation to local points before the translation to the bounds
            // corner.
            edgeTransforms[k].setTranslate(corner.x, corner.y);
            edgeTransforms[k].preRotate(angle);
            AppOpenAdLoader endCorner = cornerPaths[k];
            float[] points = tempPoints;
            points[0] = endCorner.endX;
            points[1] = endCorner.endY;
            edgeTransforms[k].mapPoints(points);
            cornerTransforms[k].reset();
            // The edge transform starts where this corner ends, with the same rotation, so the
            // edge continues from the corner's end point.
            cornerTransforms[k].setTranslate(points[0], points[1]);
            cornerTransforms[k].preRotate(angle);
        }

        int next;
        int nextCorner;
        float edgeLength;
        Matrix matrix;
        Matrix cornerTransform;
        Object shapeCorner;
        Path path1;

        for (k = 0; k < 4; ++k) {
            AppOpenAdLoader current = cornerPaths[k];
            float[] startPoint = tempPoints;
            startPoint[0] = current.startX;
            startPoint[1] = current.startY;
            edgeTransforms[k].mapPoints(startPoint);
            // The first corner starts the contour. Each later corner joins the previous edge's end
            // with a straight line.
            if (k == 0) {
                path.moveTo(startPoint[0], startPoint[1]);
            }
            else {
                path.lineTo(startPoint[0], startPoint[1]);
            }
            cornerPaths[k].applyToPath(edgeTransforms[k], path);
            if(shadowCompatibilityMode != null) {
                AppOpenAdLoader shadowCorner;
                Matrix matrix2;
                BitSet bitSet;
                s_2[] cornerShapes;
                shadowCorner = cornerPaths[k];
                matrix2 = edgeTransforms[k];
                // Bits 0 to 3 of clipFlags belong to corners and bits 4 to 7 to edges.
                bitSet = ((ShadowState) shadowCompatibilityMode.c_3).clipFlags;
                shadowCorner.getClass();
                bitSet.set(k, false);
                cornerShapes = ((ShadowState) shadowCompatibilityMode.c_3).cornerShapes;
                shadowCorner.connectShadow(shadowCorner.endShadowAngle);
                ArrayList operations = new ArrayList(shadowCorner.shadowOperations);
                // The operation list and the matrix are both copied because cornerPaths and
                // edgeTransforms are overwritten on the next call.
                matrix2 = new Matrix(matrix2);
                cornerShapes[k] = new ShapePathGroup(operations, matrix2);
            }
            next = k + 1;
            // Wraps so the edge after the top left corner (k = 3) runs to the top right corner
            // (0).
            nextCorner = next % 4;
            AppOpenAdLoader currentEnd = cornerPaths[k];
            float[] endPoint = tempPoints;
            endPoint[0] = currentEnd.endX;
            endPoint[1] = currentEnd.endY;
            edgeTransforms[k].mapPoints(endPoint);
            AppOpenAdLoader nextStart = cornerPaths[nextCorner];
            float[] nextPoint = tempPoints2;
            nextPoint[0] = nextStart.startX;
            nextPoint[1] = nextStart.startY;
            edgeTransforms[nextCorner].mapPoints(nextPoint);
            // Gap between this corner's end and the next corner's start, trimmed by 0.001 and
            // clamped at zero. Example: an end at (100, 0) and a next start at (100, 40) give
            // 39.999. Corners that meet give 0.
            edgeLength = Math.max(
                    (float) Math.hypot((double) (endPoint[0] - nextPoint[0]), (double) (endPoint[1] - nextPoint[1])) - 0.001F, 0.0F);
            AppOpenAdLoader cornerEnd = cornerPaths[k];
            float[] cornerPoint = tempPoints;
            cornerPoint[0] = cornerEnd.endX;
            cornerPoint[1] = cornerEnd.endY;
            edgeTransforms[k].mapPoints(cornerPoint);

            if(k != 1) {
                if(k != 3) {
                    Math.abs(bounds.centerY() - cornerPoint[1]);
                }
                else {
                    Math.abs(bounds.centerX() - cornerPoint[0]);
                }
            }
            else {
                Math.abs(bounds.centerX() - cornerPoint[0]);
            }

            AppOpenAdLoader edgeShape = tempShapePath;
            edgeShape.reset(0.0f, 270.0f, 0.0f);

            if(k == 0) {
                shapeCorner = shapeAppearanceModel.rightEdge;
            }
            else {
                if(k == 1) {
                    shapeCorner = shapeAppearanceModel.bottomEdge;
                }
                else {
                    if(k == 2) {
                        shapeCorner = shapeAppearanceModel.leftEdge;
                    }
                    else {
                        shapeCorner = shapeAppearanceModel.topEdge;
                    }
                }
            }

            // Throws NullPointerException if the model has no treatment for this edge. The edge
            // drawn is always a straight line of edgeLength.
            shapeCorner.getClass();
            edgeShape.lineTo(edgeLength, 0.0f);

        cornerTransform = cornerTransforms[k];
        path1 = cornerPath;
        // path1 receives this edge in outline space and is then tested against both neighbouring
        // corners.
        path1.reset();
        edgeShape.applyToPath(cornerTransform, path1);

            // An edge overlapping one of its corners goes into edgePath, which is merged into the outline afterwards.
            if (!clipEnabled || (!isEdgeIntersecting(path1, k) && !isEdgeIntersecting(path1, nextCorner))) {
                edgeShape.applyToPath(cornerTransforms[k], path);
            }
            else {
                path1.op(path1, rectPath, Path.Op.DIFFERENCE);
                float[] edgeStart = tempPoints;
                edgeStart[0] = edgeShape.startX;
                edgeStart[1] = edgeShape.startY;
                cornerTransforms[k].mapPoints(edgeStart);
                // An overlapping edge starts its own sub-path in edgePath instead of continuing
                // the outline.
                edgePath.moveTo(edgeStart[0], edgeStart[1]);
                edgeShape.applyToPath(cornerTransforms[k], edgePath);
            }
        // Stores the edge's shadow operations under a copied transform and clears the edge's clip
        // bit (k + 4).
        if(shadowCompatibilityMode != null) {
            matrix = cornerTransforms[k];
            ((ShadowState) shadowCompatibilityMode.c_3).clipFlags.set(k + 4, false);
            s_2[] edgeShapes = ((ShadowState) shadowCompatibilityMode.c_3).edgeShapes;
            edgeShape.connectShadow(edgeShape.endShadowAngle);
            ArrayList list = new ArrayList(edgeShape.shadowOperations);
            matrix = new Matrix(matrix);
            edgeShapes[k] = new ShapePathGroup(list, matrix);
        }
        }

        // Closing draws a line from the last edge's end back to the first corner's start.
        path.close();

        edgePath.close();

        // The union only runs when some edge overlapped a corner.
        if (!edgePath.isEmpty()) {
            path.op(edgePath, Path.Op.UNION);
        }
    }
    }
