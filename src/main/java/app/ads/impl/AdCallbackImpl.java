/*
 * Adapter between an ad loader and a screen. Errors and clicks pass straight to the target
 * callback, while a ready native ad is wrapped with this adapter's layout resource before the
 * target receives it.
 */
package app.ads.impl;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import app.callbacks.AdCallback;
import app.nativead.AppNativeAd;

/** Hands a loader's events on to a screen's callback, pairing a native ad with the screen's layout. */
public final class AdCallbackImpl extends AdCallback {
    public final AdCallback target;
    public final int layoutRes;

    public AdCallbackImpl(AdCallback target, int layoutRes) {
        this.target = target;
        this.layoutRes = layoutRes;
    }

    @Override
    public void onAdClicked() {
        target.onAdClicked();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        target.onAdFailedToLoad(error);
    }

    @Override
    public void onAdFailedToShow(AdError error) {
        target.onAdFailedToShow(error);
    }

    @Override
    public void onNativeAdReady(NativeAd nativeAd) {
        // The layout id is fixed at construction, so each layout needs its own adapter.
        target.onNativeAdLoaded(new AppNativeAd(layoutRes, nativeAd));
    }
}
