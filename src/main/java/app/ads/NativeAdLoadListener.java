/*
 * Receives a loaded native ad and hands it to the callback first. It then attaches an
 * AdEventRouter as the ad's paid-event listener, passing along this listener, the context and the
 * placement. callback must be non-null here because it is called without a check.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

import app.callbacks.AdCallback;
import app.ads.impl.AdCallbackImpl;

public final class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {

    public final AdsManager adsManager;
    public final AdCallback callback;
    public final Context context;
    public final String placement;


    public NativeAdLoadListener(AdsManager adsManager, AdCallbackImpl callback, Context context, String placement) {
        this.adsManager = adsManager;
        this.callback = callback;
        this.context = context;
        this.placement = placement;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        callback.onNativeAdReady(nativeAd);
        // The paid-event listener is attached only after onNativeAdReady returns.
        nativeAd.setOnPaidEventListener(new AdEventRouter(this, context, placement, nativeAd, 2));
    }
}
