package android.support.v4.media.session;

/**
 * Holder of one value: ShapePathBuilder reads a shape.ShadowState from c_3, the billing code makes
 * it as a product params builder.
 */
public class g_2 {
    public Object c_3;

    public g_2(Object value) {
        this.c_3 = value;
    }
}
