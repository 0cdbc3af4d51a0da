/*
 * Every method is an empty hook, so a screen extends the class and overrides only the events it
 * cares about; the raw native ad and the ad paired with its layout come through separate methods.
 */
package app.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import app.nativead.AppNativeAd;

/** What a screen hears about one ad: each event does nothing unless the screen overrides it. */
public abstract class AdCallback {
    public void onAdClicked() {
    }

    /** The ad is over (closed, or it could not be shown): the screen goes on. */
    public void onAdFinished() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdFailedToShow(AdError error) {
    }

    /** A native ad arrived from the loader, not yet paired with its layout. */
    public void onNativeAdReady(NativeAd nativeAd) {
    }

    public void onNativeAdLoaded(AppNativeAd nativeAd) {
    }

    public void onAdSplashReady() {
    }

    public void onAdShown() {
    }

    public void onNextAction() {
    }
}
