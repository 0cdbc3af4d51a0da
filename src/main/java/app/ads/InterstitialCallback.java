/*
 * Reacts to full-screen interstitial events for two kinds of caller. For app interstitials it sets
 * and clears AppOpenManager's showing flag, records the dismissal time in shared preferences,
 * reports clicks and finishes to the app callback and dismisses the host's loading dialog. For
 * mediation it forwards open and close to the mediation listener. The InterstitialLoadCallback
 * passed in supplies the host AdsManager, the context and the app callback.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.ads.qtonz.admob.AppOpenManager;
import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

import app.analytics.AdAnalytics;
import app.callbacks.AdCallback;

/**
 * Full-screen callback; {@code kind} 0 serves an app interstitial, 1 forwards to a mediation listener.
 */
public final class InterstitialCallback extends FullScreenContentCallback {
    /**
     * Set only by the constructors, 0 for the app path and 1 for mediation; any value other than 0
     * takes the default mediation branch.
     */
    public final int kind;
    /**
     * Holds the InterstitialAd for kind 0 or the mediation adapter for kind 1. The listener field
     * holds the InterstitialLoadCallback or the mediation listener respectively.
     */
    public final Object adObject;
    public final Object listener;

    public InterstitialCallback(AbstractAdViewAdapter adapter, MediationInterstitialListener listener) {
        super();
        this.kind = 1;
        this.adObject = adapter;
        this.listener = listener;
    }

    public InterstitialCallback(InterstitialLoadCallback callback, InterstitialAd ad) {
        super();
        this.kind = 0;
        this.listener = callback;
        this.adObject = ad;
    }

    @Override
    public void onAdClicked() {
        switch (this.kind) {
            default:
                super.onAdClicked();
                return;
            case 0:
                super.onAdClicked();
                Log.e("intersial", "==> onAdClicked");
                InterstitialLoadCallback callback = (InterstitialLoadCallback) this.listener;
                // The app-open manager's click flag is set only when the host has ads enabled,
                // while the app callback and click analytics run regardless.
                if (callback.host.adsEnabled) {
                    AppOpenManager.getInstance().adClicked = true;
                }

                AdCallback adCallback = callback.callback;
                if (adCallback != null) {
                    adCallback.onAdClicked();
                }

                String adUnitId = ((InterstitialAd) this.adObject).getAdUnitId();
                AdAnalytics.logClick(callback.context, adUnitId);
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Object target = this.listener;
        switch (this.kind) {
            // Mediation path: close and open go to the listener with the adapter, while click and
            // show failure only run the base class.
            default:
                ((MediationInterstitialListener) target).onAdClosed((AbstractAdViewAdapter) this.adObject);
                return;
            case 0:
                super.onAdDismissedFullScreenContent();
                Log.e("intersial", "==> onAdDismissedFullScreenContent");
                AppOpenManager.getInstance().interstitialShowing = false;
                InterstitialLoadCallback callback = (InterstitialLoadCallback) target;
                // Stores the dismissal time in epoch milliseconds in the qtonz_ad_pref
                // preferences, under the last-interstitial-impression key.
                callback.context.getSharedPreferences("qtonz_ad_pref", Context.MODE_PRIVATE).edit().putLong("KEY_LAST_IMPRESSION_INTERSTITIAL_TIME", System.currentTimeMillis()).apply();
                AdsManager adsManager = callback.host;
                AdCallback adCallback = callback.callback;
                if (adCallback != null) {
                    // onAdFinished is held back while the host is still loading, but the loading
                    // dialog below is dismissed in either case.
                    if (!adsManager.loading) {
                        adCallback.onAdFinished();
                    }
                }

                Dialog loadingDialog = adsManager.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Object target = this.listener;
        switch (this.kind) {
            default:
                super.onAdFailedToShowFullScreenContent(adError);
                return;
            case 0:
                super.onAdFailedToShowFullScreenContent(adError);
                Log.e("intersial", "==> onAdFailedToShowFullScreenContent");
                InterstitialLoadCallback callback = (InterstitialLoadCallback) target;
                AdCallback adCallback = callback.callback;
                AdsManager adsManager = callback.host;
                // With no callback, onAdFinished is skipped, but the dialog is dismissed either way.
                if (adCallback != null) {
                    adCallback.onAdFailedToShow(adError);
                    // The failure is reported before any finish. The finish goes through
                    // callback.callback, which is the same object as adCallback.
                    if (!adsManager.loading) {
                        callback.callback.onAdFinished();
                    }
                }

                Dialog loadingDialog = adsManager.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        switch (this.kind) {
            default:
                ((MediationInterstitialListener) this.listener).onAdOpened((AbstractAdViewAdapter) this.adObject);
                return;
            case 0:
                super.onAdShowedFullScreenContent();
                Log.e("intersial", "==> onAdShowedFullScreenContent");
                // Set true here and back to false on dismissal, so the flag covers the time the
                // interstitial is on screen.
                AppOpenManager.getInstance().interstitialShowing = true;
        }
    }
}
