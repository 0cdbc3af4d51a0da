/*
 * Relays the full-screen events of an app open ad to an AdCallback and to click analytics.
 * Dismissal and show failure both end with onAdFinished and then call dismiss on the manager's r,
 * unless r is null or h_3 reports destroyed. A show failure reports onAdFailedToShow first.
 * callback must be non-null, because every handler except onAdShowedFullScreenContent calls it
 * without a check.
 */
package app.ads;

import android.content.Context;

import com.ads.qtonz.admob.AppOpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.callbacks.AdCallback;
import app.analytics.AdAnalytics;

public final class AppOpenCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;
    public final AdCallback callback;
    public final Context context;

    public AppOpenCallback(AppOpenManager manager, AdCallback callback, Context context) {
        this.manager = manager;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onAdDismissedFullScreenContent() {

        callback.onAdFinished();
        // Any exception thrown by dismiss is only printed, so the callback still returns normally.
        if (manager.r != null && !manager.h_3.isDestroyed()) {
            try {
                manager.r.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        callback.onAdFailedToShow(error);
        callback.onAdFinished();
        if (manager.r != null && !manager.h_3.isDestroyed()) {
            try {
                manager.r.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        // The placement is read at click time, so it reflects the manager's current g.
        String placement = manager.g;
        AdAnalytics.logClick(context, placement);
        callback.onAdClicked();
    }
}
