/*
 * Routes native-ad results for MainScreenAct to a consumer chosen by adType. Types 0, 3 and 4
 * preload an ad into the MyApplication holders controlCenterState, subscriptionState and
 * purchaseState; each holder stores the ad on success and null on a load or show failure. Type 1
 * hides the activity's ad container on failure. Type 2 moves on through
 * MainScreenAct.proceedAfterAd.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.MyApplication;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.MainScreenAct;

import app.nativead.AppNativeAd;
import app.callbacks.AdCallback;

public final class NativeAdCallback extends AdCallback {
    public final int adType;
    public final MainScreenAct activity;

    public NativeAdCallback(MainScreenAct act, int adType) {
        this.adType = adType;
        this.activity = act;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        switch (adType) {
            case 0:
                Log.e("MainNatii", "==> onAdFailedToLoad");
                MyApplication.controlCenterState.setValue(null);
                return;
            case 1:
                this.activity.binding.adContainer.setVisibility(View.GONE);
                return;
            case 2:
                // Type 2 calls proceedAfterAd both here and in onAdFinished, so the activity moves
                // on whether or not an ad appears. A show failure for type 2 does nothing.
                MainScreenAct.proceedAfterAd(this.activity);
                return;
            case 3:
                // adError is read for type 3 and the default branch, so those types need a
                // non-null error. Types 0 to 2 never read it.
                Log.e("preloadSontrolWight", "onAdFailedToLoad" + adError.getMessage());
                MyApplication.subscriptionState.setValue(null);
                return;
            // Any type not matched above, not only 4, lands here and clears purchaseState. The
            // other two callbacks match 4 explicitly and ignore unknown types.
            default:
                Log.e("preloadWallpaper", "onAdFailedToLoad" + adError.getMessage());
                MyApplication.purchaseState.setValue(null);
                return;
        }
    }

    @Override
    public final void onAdFinished() {
        switch (adType) {
            case 2:
                MainScreenAct.proceedAfterAd(this.activity);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdFailedToShow(AdError adError) {
        switch (this.adType) {
            case 0:
                Log.e("MainNatii", "==> onAdFailedToShow");
                MyApplication.controlCenterState.setValue(null);
                return;
            case 1:
                this.activity.binding.adContainer.setVisibility(View.GONE);
                return;
            case 3:
                Log.e("preloadSontrolWight", "onAdFailedToShow" + adError.getMessage());
                MyApplication.subscriptionState.setValue(null);
                return;
            case 4:
                Log.e("preloadWallpaper", "onAdFailedToShow" + adError.getMessage());
                MyApplication.purchaseState.setValue(null);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onNativeAdLoaded(AppNativeAd nativeAd) {
        switch (this.adType) {
            case 0:
                Log.e("MainNatii", "==> onNativeAdLoaded");
                MyApplication.controlCenterState.setValue(nativeAd);
                return;
            case 3:
                Log.e("preloadSontrolWight", "onNativeAdLoaded");
                MyApplication.subscriptionState.setValue(nativeAd);
                return;
            case 4:
                Log.e("preloadWallpaper", "onNativeAdLoaded");
                MyApplication.purchaseState.setValue(nativeAd);
                return;
            default:
                return;
        }
    }
}
