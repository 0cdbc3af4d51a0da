package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.listeners.NativeAdCallback;
import app.callbacks.AdCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdsManager host;
    public final Context context;
    public final AdCallback callback;

    /**
     * The native-ad callback is kept as a plain AdCallback, and every use checks it for null.
     */
    public InterstitialLoadCallback(AdsManager adsManager, Context context, NativeAdCallback adCallback) {
        super();
        this.host = adsManager;
        this.context = context;
        this.callback = adCallback;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Log.i("Sample-Ads", loadAdError.getMessage());
        Log.e("intersial", "==> onAdFailedToLoad");
        AdsManager adsManager = host;
        // The dialog is dismissed before any callback runs, so callbacks see it closed.
        Dialog loadingDialog = adsManager.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        AdCallback callback = this.callback;
        // onAdFinished is skipped while the host is loading. When it does run, it comes before
        // onAdFailedToLoad.
        if (!adsManager.loading && callback != null) {
            callback.onAdFinished();
        }

        if (callback != null) {
            callback.onAdFailedToLoad(loadAdError);
        }
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        Log.e("intersial", "==> onAdLoaded");
        interstitialAd.setOnPaidEventListener(new androidx.camera.core.processing.g_2(this, context, interstitialAd, 1));
        // Kind 0 callback, so clicks and dismissals are reported through this load callback.
        interstitialAd.setFullScreenContentCallback(new InterstitialCallback(this, interstitialAd));
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one.
        Handler handler = new Handler();
        // Hands the loaded ad on after a short delay.
        handler.postDelayed(new androidx.camera.core.processing.a_2(1, this, context, callback, interstitialAd), 800);
    }
}
