/*
 * Forwards Google Mobile Ads events for a loaded ad to an optional AdCallback and to click
 * analytics. A click does three things in order: it sets o on the AppOpenManager returned by d()
 * when adsEnabled is on, it notifies the callback, and it logs the click under the stored
 * placement. Load failures reach only the callback. Impressions go only to the base class.
 */
package app.ads;

import android.content.Context;

import com.ads.qtonz.admob.AppOpenManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.callbacks.AdCallback;
import app.ads.impl.AdCallbackImpl;
import app.analytics.AdAnalytics;

/**
 * AdListener for loaded ads.
 * Handles clicks, impressions and load failures.
 */
public final class AdEventListener extends AdListener {

    public final int type;
    public final AdsManager adsManager;
    public final AdCallback callback;
    public final Context context;
    public final String placement;

    public AdEventListener(AdsManager adsManager, AdCallbackImpl callback, Context context, String placement, int type) {
        this.type = type;
        this.adsManager = adsManager;
        this.callback = callback;
        this.context = context;
        this.placement = placement;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        // adsEnabled is read from the AdsManager passed in at construction, each time a click
        // arrives.
        if (adsManager.adsEnabled) {
            AppOpenManager.d().o = true;
        }

        // callback may be null; the click is still logged below without it.
        if (callback != null) {
            callback.onAdClicked();
        }

        AdAnalytics.logClick(context, placement);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        if (callback != null) {
            callback.onAdFailedToLoad(error);
        }
    }
}
