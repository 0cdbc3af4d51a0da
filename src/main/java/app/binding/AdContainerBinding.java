/*
 * Binds an already inflated shimmer layout; root and shimmer are the same view.
 */
package app.binding;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

/** View binding of ad_container_shimmer (the shimmer shown while a native ad loads), written by hand. */
public final class AdContainerBinding {
    public final ShimmerFrameLayout root;
    public final ShimmerFrameLayout shimmer;

    private AdContainerBinding(ShimmerFrameLayout root) {
        this.root = root;
        this.shimmer = root;
    }

    /** Binds the included layout's root. */
    public static AdContainerBinding bind(View root) {
        // The cast throws ClassCastException if the given view isn't a ShimmerFrameLayout.
        return new AdContainerBinding((ShimmerFrameLayout) root);
    }
}
