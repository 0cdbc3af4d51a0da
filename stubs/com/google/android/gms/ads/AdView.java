/* Stand-in for the Google Mobile Ads SDK (not served by any registry here): a banner view that loads no ad and reports the failure to its listener. */
package com.google.android.gms.ads;

import com.google.android.gms.ads.internal.AdFailures;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        // This can be set again here, unlike the SDK's AdView, which throws once an ad unit id is
        // set.
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Nothing is shown: the listener set at load time hears onAdFailedToLoad. */
    public void loadAd(AdRequest request) {
        AdListener listener = adListener;
        if (listener != null) {
            // This always reports no fill on the main thread, unlike the SDK, which requests and
            // shows a banner.
            AdFailures.failLater(listener::onAdFailedToLoad);
        }
    }

    public void destroy() {
        removeAllViews();
    }
}
