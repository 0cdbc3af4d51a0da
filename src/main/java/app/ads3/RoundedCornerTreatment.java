package app.ads3;

import shape.AppOpenAdLoader;

/**
 * Rounded corner treatment of a shape outline, built in the corner's local space: a quarter circle
 * from (0, radius) to (radius, 0).
 */
public class RoundedCornerTreatment {
    public void buildCornerPath(float interpolation, float size, AppOpenAdLoader out) {
        float radius = size * interpolation;
        out.reset(radius, 180.0F, 90.0F);
        out.arcTo(0.0F, 0.0F, 2.0F * radius, 2.0F * radius, 180.0F, 90.0F);
    }
}
