/*
 * Carries an optional SKU and a type tag set by the constructor used: 6 with no arguments, 7 from
 * a SKU string, 5 when copied, otherwise the given int.
 */
package app.ads3;

public final class SkuParams {
    public static SkuParams defaultInstance;

    public final int type;

    public String sku;

    public SkuParams(int type) {
        this.type = type;
    }

    public SkuParams() {
        this.type = 6;
    }

    public SkuParams(String sku) {
        this.type = 7;
        this.sku = sku;
    }

    /**
     * Only the SKU is copied; the original's type is replaced by 5.
     */
    public SkuParams(SkuParams original) {
        this.type = 5;
        this.sku = original.sku;
    }

    public final String getSku() {
        return sku;
    }
}
