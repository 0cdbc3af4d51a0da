/*
 * Bridges AdCallback to showPageOneAd for page 1: each of the three outcomes ends in one call,
 * with the ad on success and null otherwise. showPageOneAd returns early when the page's view is
 * gone, so a result that arrives after the page is destroyed changes nothing.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.onbordingscreen

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError

import app.callbacks.AdCallback
import app.nativead.AppNativeAd

/**
 * Page 1's own native-ad load (on resume): puts the ad straight into the page, since the page's
 * LiveData slot is replaced on each resume; a failed load or show hides the ad frame.
 */
class NativeAdLoadCallback(val fragment: OnBoardingFragment1) : AdCallback() {
    override fun onNativeAdLoaded(nativeAd: AppNativeAd) {
        showPageOneAd(fragment, nativeAd)
    }

    override fun onAdFailedToLoad(error: LoadAdError?) {
        showPageOneAd(fragment, null)
    }

    override fun onAdFailedToShow(error: AdError?) {
        showPageOneAd(fragment, null)
    }
}
