/*
 * Listener for one banner AdView. On load it hides the shimmer placeholder and shows the
 * container; on failure it removes the AdView. It forwards impressions, clicks and failures to the
 * screen's AdCallback, and logs clicks to analytics first.
 */
package ads;

import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.ads.AdsManager;
import app.analytics.AdAnalytics;
import app.callbacks.AdCallback;

/** A banner's load result: the shimmer placeholder gives way to the ad, or to an empty slot when none comes. */
public final class BannerAdListener extends AdListener {
    public final AdsManager adsManager;
    public final ShimmerFrameLayout shimmer;
    public final FrameLayout container;
    public final AdCallback callback;
    public final AdView adView;
    public final String adUnitId;
    public final int type;

    public BannerAdListener(AdsManager adsManager, ShimmerFrameLayout shimmer, FrameLayout container,
            AdCallback callback, AdView adView, String adUnitId, int type) {
        this.adsManager = adsManager;
        this.shimmer = shimmer;
        this.container = container;
        this.callback = callback;
        this.adView = adView;
        this.adUnitId = adUnitId;
        this.type = type;
    }

    @Override
    public void onAdLoaded() {
        // Stopping the animation as well as hiding the shimmer keeps a gone view from animating
        // on.
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
        // The container keeps whatever visibility it had; only the AdView is taken out of it.
        container.removeView(adView);
        callback.onAdFailedToLoad(error);
    }

    @Override
    public void onAdImpression() {
        callback.onAdShown();
    }

    @Override
    public void onAdClicked() {
        // The click is logged under this listener's ad unit id before the screen's callback hears
        // of it.
        AdAnalytics.logClick(adView.getContext(), adUnitId);
        callback.onAdClicked();
    }
}
