/*
 * Runnable that shows one loaded interstitial if the context is a non-finishing Activity;
 * otherwise it ends the ad flow through the callback's onAdFinished.
 */
package androidx.camera.core.processing;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.InterstitialLoadCallback;
import app.callbacks.AdCallback;

/** Shows a loaded interstitial over the activity; without a live activity the screen goes on at once. */
public final class InterstitialShowTask implements Runnable {
    public final int kind;
    public final InterstitialLoadCallback loadCallback;
    public final Context context;
    public final AdCallback callback;
    public final InterstitialAd ad;

    public InterstitialShowTask(int kind, InterstitialLoadCallback loadCallback, Context context, AdCallback callback, InterstitialAd ad) {
        this.kind = kind;
        this.loadCallback = loadCallback;
        this.context = context;
        this.callback = callback;
        this.ad = ad;
    }

    @Override
    public void run() {
        // Showing needs an Activity; a plain Context or a finishing activity takes the fallback
        // branch instead.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            ad.show((Activity) context);
        } else if (callback != null) {
            callback.onAdFinished();
        }
    }
}
