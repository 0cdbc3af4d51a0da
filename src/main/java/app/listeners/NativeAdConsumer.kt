/*
 * Receives a possibly null native ad and shows it in the LanguageAct ad slot. A non-null ad is
 * passed to AdController.populateNativeAd together with the activity's adFrame and shimmer views,
 * while null hides both views. invoke sends every callbackId to showNativeAd. There, ids 0, 1 and
 * 2 behave identically, and any other id also forces the frame and shimmer visible before
 * populating.
 */
package app.listeners

import android.view.View

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.LanguageAct

import app.controller.AdController
import app.nativead.AppNativeAd

/**
 * Implementing the function type (AppNativeAd?) -> Unit lets an instance be passed anywhere a
 * Kotlin lambda of that type is expected.
 */
class NativeAdConsumer(val activity : LanguageAct, val callbackId : Int) : (AppNativeAd?) -> Unit {
    override fun invoke(nativeAd: AppNativeAd?) {
        when (callbackId) {
            /*Languages Native Ad*/
            0 -> showNativeAd(nativeAd)
            1 -> showNativeAd(nativeAd)
            2 -> showNativeAd(nativeAd)
            else -> showNativeAd(nativeAd)
        }
    }

    /**
     * Every id reads the views through activity.getBinding() at call time, so the activity's
     * binding must already exist when the ad result arrives.
     */
    private fun showNativeAd(nativeAd : AppNativeAd?){
        when(callbackId){
            /*Languages Native Ad*/
            0 -> {
                if (nativeAd != null) {
                    AdController.getInstance().populateNativeAd(activity, nativeAd, activity.getBinding().adFrame, activity.getBinding().adBinding.shimmer)
                } else {
                    // On null, the frame and the shimmer are both hidden, so neither an empty slot
                    // nor a loading effect stays on screen.
                    activity.getBinding().adFrame.visibility = View.GONE
                    activity.getBinding().adBinding.shimmer.visibility = View.GONE
                }
            }
            1 -> {
                if (nativeAd != null) {
                    AdController.getInstance().populateNativeAd(activity, nativeAd, activity.getBinding().adFrame, activity.getBinding().adBinding.shimmer)
                } else {
                    activity.getBinding().adFrame.visibility = View.GONE
                    activity.getBinding().adBinding.shimmer.visibility = View.GONE
                }
            }
            2 -> {
                if (nativeAd != null) {
                    AdController.getInstance().populateNativeAd(activity, nativeAd, activity.getBinding().adFrame, activity.getBinding().adBinding.shimmer)
                } else {
                    activity.getBinding().adFrame.visibility = View.GONE
                    activity.getBinding().adBinding.shimmer.visibility = View.GONE
                }
            }
            else -> {
                // Unlike ids 0 to 2, this branch makes both views VISIBLE first, so a slot hidden
                // by an earlier null result is shown again before populateNativeAd fills it.
                if (nativeAd != null) {
                    activity.getBinding().adFrame.visibility = View.VISIBLE
                    activity.getBinding().adBinding.shimmer.visibility = View.VISIBLE
                    AdController.getInstance().populateNativeAd(activity, nativeAd, activity.getBinding().adFrame, activity.getBinding().adBinding.shimmer)
                } else {
                    activity.getBinding().adFrame.visibility = View.GONE
                    activity.getBinding().adBinding.shimmer.visibility = View.GONE
                }
            }
        }
    }
}
