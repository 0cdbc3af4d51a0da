package app.binding;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

/** View binding of the shimmer placeholder that stands where a native ad is awaited (layout ad_shimmer). */
public final class AdContainerBinding {
    public final ShimmerFrameLayout shimmer;

    private AdContainerBinding(ShimmerFrameLayout shimmer) {
        this.shimmer = shimmer;
    }

    public static AdContainerBinding bind(View root) {
        return new AdContainerBinding((ShimmerFrameLayout) root.findViewById(R.id.shimmer));
    }
}
