/*
 * Records an outline piece as local segments, with a shadow operation for each, then replays the
 * segments onto a real Path under a matrix. lineTo and arcTo both go through add, which chains
 * every segment from the current end point and then moves that end point on. reset starts a fresh
 * piece and must come before another piece is built.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * A piece of outline (a corner or an edge) in its own local space: straight lines and arcs from a
 * start point, applied to a real Path under a transform, with one shadow operation per segment.
 */
public class ShapePath {
    public float startX, startY, endX, endY;
    public float currentShadowAngle, endShadowAngle;
    public final List<ShadowOperation> shadowOperations = new ArrayList<>();
    /** Segments: {x, y} for a line, {c1x, c1y, c2x, c2y, x, y} for a cubic. */
    private final List<float[]> segments = new ArrayList<>();

    public ShapePath() {
        reset(0.0F, 0.0F, 0.0F);
    }

    /** Starts again at (0, startY), with the shadow facing from shadowStartAngle over shadowSweepAngle. */
    public void reset(float startY, float shadowStartAngle, float shadowSweepAngle) {
        startX = endX = 0.0F;
        this.startY = endY = startY;
        currentShadowAngle = shadowStartAngle;
        // The end angle wraps past 360: a start of 270 with a sweep of 180 gives 90.
        endShadowAngle = (shadowStartAngle + shadowSweepAngle) % 360.0F;
        segments.clear();
        shadowOperations.clear();
    }

    public void lineTo(float x, float y) {
        add(new float[] {x, y});
    }

    /** An arc of the oval (left, top, right, bottom), angles in degrees, as cubics of at most 90 degrees. */
    public void arcTo(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
        float cx = (left + right) / 2, cy = (top + bottom) / 2, rx = (right - left) / 2, ry = (bottom - top) / 2;
        // Each cubic covers at most 90 degrees, so a sweep of 180 gives two parts, a sweep of 90
        // gives one, and a sweep of 0 still gives one part of zero length.
        int parts = Math.max(1, (int) Math.ceil(Math.abs(sweepAngle) / 90.0F));
        double step = Math.toRadians(sweepAngle / parts), a0 = Math.toRadians(startAngle);
        // The control-point distance for a cubic arc over angle step, as a fraction of the radius;
        // for a quarter turn it is about 0.552.
        double k = 4.0 / 3.0 * Math.tan(step / 4);
        for (int i = 0; i < parts; i++, a0 += step) {
            double a1 = a0 + step;
            double x0 = cx + rx * Math.cos(a0), y0 = cy + ry * Math.sin(a0);
            double x1 = cx + rx * Math.cos(a1), y1 = cy + ry * Math.sin(a1);
            // The control points lie along the tangents at both ends: the start point plus k times
            // the derivative, and the end point minus it.
            add(new float[] {(float) (x0 - k * rx * Math.sin(a0)), (float) (y0 + k * ry * Math.cos(a0)),
                    (float) (x1 + k * rx * Math.sin(a1)), (float) (y1 - k * ry * Math.cos(a1)), (float) x1, (float) y1});
        }
    }

    /** Turns the shadow to face the given angle for what follows. */
    public void connectShadow(float angle) {
        currentShadowAngle = angle;
    }

    /** Appends the segments to path under matrix; an empty path first moves to the start point. */
    public void applyToPath(Matrix matrix, Path path) {
        float[] point = {startX, startY};
        // Only an empty path gets a moveTo, so pieces applied one after another join into a single
        // contour.
        if (path.isEmpty()) {
            matrix.mapPoints(point);
            path.moveTo(point[0], point[1]);
        }
        for (float[] segment : segments) {
            // Cloned because mapPoints maps in place and would otherwise overwrite the stored
            // local segment.
            float[] mapped = segment.clone();
            matrix.mapPoints(mapped);
            if (mapped.length == 2) path.lineTo(mapped[0], mapped[1]);
            else path.cubicTo(mapped[0], mapped[1], mapped[2], mapped[3], mapped[4], mapped[5]);
        }
    }

    private void add(float[] segment) {
        Path local = new Path();
        // Each shadow segment starts at the previous end, so the end point is updated only after
        // the segment is built.
        local.moveTo(endX, endY);
        if (segment.length == 2) local.lineTo(segment[0], segment[1]);
        else local.cubicTo(segment[0], segment[1], segment[2], segment[3], segment[4], segment[5]);
        shadowOperations.add(new SegmentShadow(local));
        segments.add(segment);
        endX = segment[segment.length - 2];
        endY = segment[segment.length - 1];
    }

    /** Strokes one segment with the renderer's paint, as wide as the shadow offset. */
    static final class SegmentShadow extends ShadowOperation {
        final Path local;

        SegmentShadow(Path local) {
            this.local = local;
        }

        @Override
        public void draw(Matrix matrix, ShadowRenderer shadowRenderer, int shadowOffset, Canvas canvas) {
            Path mapped = new Path();
            local.transform(matrix, mapped);
            shadowRenderer.paint.setStrokeWidth(shadowOffset);
            canvas.drawPath(mapped, shadowRenderer.paint);
        }
    }
}
