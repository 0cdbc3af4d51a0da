package app.controller;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.MyApplication;

import java.util.ArrayList;

import app.ads.AdsManager;
import app.callbacks.AdCallback;
import app.nativead.AppNativeAd;

/** Loads native ads for the screens and shows a loaded one in a screen's ad frame. */
public final class AdController {
    private static AdController instance;

    public static synchronized AdController getInstance() {
        if (instance == null) {
            instance = new AdController();
        }
        return instance;
    }

    /** Sets up the ad SDK with the application context, so that ad requests can be built. */
    public void initialize() {
        AdsManager.getInstance().initialize(MyApplication.instance, new ArrayList<>());
    }

    /** Requests one native ad; the callback hears the loaded ad (with its layout) or the failure. */
    public void loadNativeAd(Activity activity, String adUnitId, int layoutRes, AdCallback callback) {
        new com.google.android.gms.ads.AdLoader.Builder(activity, adUnitId)
                .forNativeAd(nativeAd -> callback.onNativeAdLoaded(new AppNativeAd(nativeAd, layoutRes)))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        callback.onAdFailedToLoad(error);
                    }
                })
                .build()
                .loadAd(AdsManager.getInstance().buildAdRequest());
    }

    /** Inflates the ad's layout into the frame, fills it and puts it in place of the shimmer. */
    public void populateNativeAd(Activity activity, AppNativeAd ad, FrameLayout frame, ShimmerFrameLayout shimmer) {
        NativeAdView adView = (NativeAdView) LayoutInflater.from(activity).inflate(ad.layoutRes, frame, false);
        AdsManager.populateNativeAdView(ad.nativeAd, adView);
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
        frame.removeAllViews();
        frame.addView(adView);
        frame.setVisibility(View.VISIBLE);
    }
}
