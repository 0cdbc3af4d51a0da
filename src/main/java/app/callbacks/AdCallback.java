package app.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;

import app.nativead.AppNativeAd;

/**
 * What an ad request reports back to the screen that made it. Every step is a no-op here, so a
 * subclass overrides only the steps it acts on.
 */
public abstract class AdCallback {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdFailedToShow(AdError error) {
    }

    public void onNativeAdLoaded(AppNativeAd nativeAd) {
    }

    /** The splash open ad is loaded and may be shown. */
    public void onAdSplashReady() {
    }

    public void onAdShown() {
    }

    /** The ad step is over (shown, closed or skipped): the screen goes on. */
    public void onNextAction() {
    }
}
