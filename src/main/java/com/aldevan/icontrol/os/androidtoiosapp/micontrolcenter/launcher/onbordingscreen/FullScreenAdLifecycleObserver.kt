/*
 * Handles the first full-screen ad page of the onboarding on each resume. The first time, it shows
 * the application's full-screen native ad; on any later resume, or when there is no ad or no view,
 * it moves the pager past the page. showFullScreenAd builds the ad view and swaps it into the page
 * root, and passAdPage picks the direction from OnBoardingAct.previousPage. Both helpers are
 * shared with the second ad page.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.onbordingscreen

import android.view.LayoutInflater

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.MyApplication
import com.google.android.gms.ads.nativead.NativeAdView

import adbinding.FullScreenAdBinding
import app.ads.AdsManager
import app.nativead.AppNativeAd

/**
 * The first full-screen ad page's watch: when the page comes to the front it shows the
 * full-screen native ad once, or, with no ad to show, passes on to the next page the way the user
 * goes.
 */
class FullScreenAdLifecycleObserver(val fragment: OnBoardingFullScreenAdFragment) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_RESUME) return
        // adShown limits the ad to one showing; coming back to the page after that skips it.
        if (!fragment.adShown && showFullScreenAd(fragment, fragment.binding)) {
            fragment.adShown = true
        } else {
            passAdPage(fragment)
        }
    }
}

/** Shows MyApplication's full-screen native ad in the page; false when there is none. */
fun showFullScreenAd(fragment: Fragment, binding: FullScreenAdBinding?): Boolean {
    val ad = MyApplication.fullScreenNativeAd.value as? AppNativeAd ?: return false
    val root = binding?.root ?: return false
    // Inflated with attachToRoot false, so it can be added after the root's old content is
    // cleared.
    val adView = LayoutInflater.from(fragment.requireContext()).inflate(ad.layoutRes, root, false) as NativeAdView
    AdsManager.populateNativeAdView(ad.nativeAd, adView)
    root.removeAllViews()
    root.addView(adView)
    return true
}

/** Moves the pager off an ad page: forward when the user came from before it, else back. */
fun passAdPage(fragment: Fragment) {
    val act = fragment.activity as? OnBoardingAct ?: return
    val pager = act.binding.viewPager
    val page = pager.currentItem
    // For example, on ad page 1, coming back from page 2 (previousPage 2) goes to page 0, while
    // coming from page 0 goes on to page 2.
    val next = if (act.previousPage > page) page - 1 else page + 1
    // Posted: the pager is still settling the page change that resumed this page.
    pager.post { pager.currentItem = next }
}
