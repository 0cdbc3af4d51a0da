/*
 * Turns a preloaded ad value into a showPageOneAd call. showPageOneAd is also what
 * NativeAdLoadCallback uses for the result of page 1's own load.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.onbordingscreen

import android.view.View

import app.controller.AdController
import app.nativead.AppNativeAd

/**
 * Page 1's watch on the ad the splash preloaded (kind 0: the first visit's, interstitialState;
 * kind 1: the returning user's, nativeAdState): shows it in the page's ad frame, or hides the
 * frame and its shimmer when none came.
 */
class OnboardingAdObserver(val fragment: OnBoardingFragment1, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // A null value hides the frame. A non-null value that is not an AppNativeAd makes the cast
        // throw.
        showPageOneAd(fragment, value as AppNativeAd?)
        return Unit
    }
}

/** Puts the native ad in page 1's ad frame, or hides the frame and the shimmer without one. */
fun showPageOneAd(fragment: OnBoardingFragment1, nativeAd: AppNativeAd?) {
    // No binding means the page's view is gone, so the result is dropped.
    val binding = fragment.binding ?: return
    val activity = fragment.activity
    // Populating needs both the ad and an attached activity; if either is missing, the frame is
    // hidden instead.
    if (nativeAd != null && activity != null) {
        AdController.getInstance().populateNativeAd(activity, nativeAd, binding.layoutAdNative, binding.layouinclude.shimmer)
    } else {
        binding.layoutAdNative.visibility = View.GONE
        binding.layouinclude.root.visibility = View.GONE
    }
}
