package ads;

import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.ads.AdsManager;
import app.callbacks.AdCallback;

/**
 * Banner load result: a loaded banner takes the shimmer's place; a failed one takes the shimmer
 * away and leaves the slot empty. The callback hears either.
 */
public final class BannerAdListener extends AdListener {
    private final AdsManager adsManager;
    private final ShimmerFrameLayout shimmer;
    private final FrameLayout container;
    private final AdCallback callback;
    private final AdView adView;
    private final String adUnitId;
    private final int kind;

    public BannerAdListener(AdsManager adsManager, ShimmerFrameLayout shimmer, FrameLayout container,
            AdCallback callback, AdView adView, String adUnitId, int kind) {
        this.adsManager = adsManager;
        this.shimmer = shimmer;
        this.container = container;
        this.callback = callback;
        this.adView = adView;
        this.adUnitId = adUnitId;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded() {
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        callback.onAdShown();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
        container.removeView(adView);
        callback.onAdFailedToLoad(error);
    }
}
