package androidx.core.graphics;

import android.widget.RelativeLayout;

/** Layout parameter helper of the ad views (merged under this name). */
public final class a_2 {
    private a_2() {
    }

    /** Parameters of the given size with one RelativeLayout rule, e.g. CENTER_IN_PARENT. */
    public static RelativeLayout.LayoutParams d(int width, int height, int rule) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(rule);
        return params;
    }
}
