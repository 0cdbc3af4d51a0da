/*
 * Load callback for the splash's app-open ad. Either outcome first removes the pending timeout
 * task from the handler, then tells the splash's AdCallback. On success it also fits the ad with
 * its paid-event and full-screen listeners before reporting it ready.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;

import com.ads.qtonz.admob.AppOpenManager;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.callbacks.AdCallback;

/** The splash's app-open ad load: the timeout is disarmed and the splash hears the result. */
public final class SplashOpenAdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager manager;
    public final Handler handler;
    public final Runnable timeoutTask;
    public final AdCallback callback;
    public final long startMillis;
    public final Activity activity;

    public SplashOpenAdLoadCallback(AppOpenManager manager, Handler handler, Runnable timeoutTask,
            AdCallback callback, long startMillis, Activity activity) {
        this.manager = manager;
        this.handler = handler;
        this.timeoutTask = timeoutTask;
        this.callback = callback;
        this.startMillis = startMillis;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        // Removing the timeout first keeps it from also moving the screen on after the ad has
        // arrived.
        handler.removeCallbacks(timeoutTask);
        ad.setOnPaidEventListener(new PaidEventListener(this, ad, 0));
        // Listeners are set before onAdSplashReady, so they are in place if the splash shows the
        // ad right away.
        ad.setFullScreenContentCallback(new AppOpenCallback(manager, callback, activity));
        callback.onAdSplashReady();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        handler.removeCallbacks(timeoutTask);
        callback.onAdFailedToLoad(error);
    }
}
