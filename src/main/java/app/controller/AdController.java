/*
 * A lazily created singleton that connects screens to the shared AdsManager: initialize and
 * onConsentChanged set whether ads are enabled, loadNativeAd starts a request whose events reach
 * the screen's AdCallback through a bridge, and populateNativeAd places a loaded ad in its frame.
 * The bridge carries the layout resource, so the ad a screen receives already knows which layout
 * populateNativeAd must inflate.
 */
package app.controller;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.ump.UserMessagingPlatform;

import app.ads.AdEventListener;
import app.ads.AdsManager;
import app.ads.NativeAdLoadListener;
import app.ads.impl.AdCallbackImpl;
import app.callbacks.AdCallback;
import app.nativead.AppNativeAd;

/** Loads native ads for the screens and shows them in their ad frames. */
public final class AdController {
    private static AdController instance;

    /**
     * Synchronized so two threads asking at once can't create two controllers.
     */
    public static synchronized AdController getInstance() {
        if (instance == null) {
            instance = new AdController();
        }
        return instance;
    }

    /** Consent allows ad requests: ad clicks are now tracked for the app-open manager. */
    public void initialize() {
        AdsManager.getInstance().adsEnabled = true;
    }

    /** The user answered the consent form: ads stay enabled only while consent allows requests. */
    public void onConsentChanged() {
        AdsManager adsManager = AdsManager.getInstance();
        // Consent is re-read on each call, so withdrawing it turns ads off and granting it turns
        // them on.
        adsManager.adsEnabled = UserMessagingPlatform.getConsentInformation(adsManager.context).canRequestAds();
    }

    /** Requests one native ad; the callback hears it (paired with the layout) or the failure. */
    public void loadNativeAd(Activity activity, String adUnitId, @LayoutRes int layoutRes, AdCallback callback) {
        AdsManager adsManager = AdsManager.getInstance();
        // The same bridge goes to both listeners, so load results and ad events reach one callback
        // with the same layout.
        AdCallbackImpl bridge = new AdCallbackImpl(callback, layoutRes);
        // Each call builds a new AdLoader, so two calls make two independent requests.
        new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(new NativeAdLoadListener(adsManager, bridge, activity, adUnitId))
                .withAdListener(new AdEventListener(adsManager, bridge, activity, adUnitId, 0))
                .build()
                .loadAd(adsManager.buildAdRequest());
    }

    /** Fills the ad's layout, puts it in the frame and ends the shimmer placeholder. */
    public void populateNativeAd(Activity activity, AppNativeAd nativeAd, FrameLayout adFrame, ShimmerFrameLayout shimmer) {
        // Inflated against the frame for its layout parameters but not attached, so it is added
        // only after being filled.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(activity).inflate(nativeAd.layoutRes, adFrame, false);
        AdsManager.populateNativeAdView(nativeAd.nativeAd, adView);
        // Clearing first keeps a previous ad from staying under the new one.
        adFrame.removeAllViews();
        adFrame.addView(adView);
        adFrame.setVisibility(View.VISIBLE);
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
    }
}
