/*
 * Mutable one-field holder; k replaces the held value with zzco.zzk of a non-empty product list.
 */
package android.support.v4.media.session;

import com.google.android.gms.internal.play_billing.zzco;

import java.util.List;

/**
 * Holder of one value: ShapePathBuilder reads a shape.ShadowState from c_3, the billing code makes
 * it as a product params builder.
 */
public class g_2 {
    public Object c_3;

    public g_2(Object value) {
        this.c_3 = value;
    }

    /** Takes the products of a query; an empty list leaves c_3 unset. */
    public void k(List productList) {
        // A null or empty list leaves whatever value the constructor stored.
        if (productList != null && !productList.isEmpty()) {
            this.c_3 = zzco.zzk(productList);
        }
    }
}
