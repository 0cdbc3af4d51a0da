/*
 * Builds RelativeLayout params of a given width and height with a single rule added.
 */
package androidx.core.graphics;

import android.widget.RelativeLayout;

/** Layout parameter helper of the ad views. */
public final class AdLayoutParams {
    private AdLayoutParams() {
    }

    /** Parameters of the given size with one RelativeLayout rule, e.g. CENTER_IN_PARENT. */
    public static RelativeLayout.LayoutParams withRule(int width, int height, int rule) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        // Only the one-argument addRule is used, so rules that need an anchor view can't be set
        // here.
        params.addRule(rule);
        return params;
    }
}
