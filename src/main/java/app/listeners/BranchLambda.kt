/*
 * Handles a native-ad load result for one of three screens. invoke casts its argument to
 * AppNativeAd? and hands it to onAdLoaded, which switches on kind: 0 treats target as InfoAct, 1
 * as OnBoardingFragment2 and any other value as OnBoardingFragment3. Each branch either passes the
 * ad, the screen's ad frame and its shimmer to AdController.populateNativeAd, or hides those
 * views.
 */
package app.listeners

import android.util.Log
import android.view.View
import app.controller.AdController
import app.nativead.AppNativeAd
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.InfoAct
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.onbordingscreen.OnBoardingFragment2
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.onbordingscreen.OnBoardingFragment3

/**
 * Callback whose work is picked by [kind]; [target] is the object it works on.
 */
class BranchLambda(
    val target: Any,
    val kind: Int,
) : Function1<Any?, Any?> {

    /** The loaded native ad (or null) goes to [onAdLoaded]. */
    override fun invoke(p1: Any?): Any? {
        // A non-null argument that is not an AppNativeAd makes this cast throw ClassCastException;
        // the Unit return satisfies Function1<Any?, Any?>.
        onAdLoaded(p1 as AppNativeAd?)
        return Unit
    }

    /** Shows the loaded native ad in the screen's ad frame, or hides the frame and its shimmer when there is none. */
    fun onAdLoaded(nativeAd: AppNativeAd?) {
        // kind must match the real type of target, since each branch casts it; for example, kind 0
        // with a fragment target throws ClassCastException.
        when (kind) {
            0 -> {
                if (nativeAd != null) {
                    val adController = AdController.getInstance()
                    val act = target as InfoAct
                    adController.populateNativeAd(act, nativeAd, act.binding!!.adFrame, act.binding!!.innerBinding.shimmer)
                } else {
                    val act = target as InfoAct
                    // The frame becomes INVISIBLE, so it keeps its layout space, while the shimmer
                    // becomes GONE and takes none.
                    act.binding!!.adFrame.visibility = View.INVISIBLE
                    act.binding!!.innerBinding.shimmer.visibility = View.GONE
                }
            }
            1 -> {
                val fragment = target as OnBoardingFragment2
                // A fragment with no activity is handled the same way as a missing ad, through the
                // placeholder path below.
                if (fragment.activity != null && nativeAd != null) {
                    try {
                        Log.e("OnBoardingFrag2", "apNativeAd-notnull")
                        val adController = AdController.getInstance()
                        adController.populateNativeAd(
                            fragment.activity,
                            nativeAd,
                            fragment.binding.adFrame,
                            fragment.binding.innerBinding.shimmer,
                        )
                    } catch (e: Exception) {
                        Log.e("OnBoardingFrag2", "Exception in populateNativeAdView: ${e.message}")
                        // If populating the ad throws, the placeholder is shown in place of the
                        // frame and shimmer, the same result as when no ad arrives.
                        fragment.binding.placeholderView.visibility = View.VISIBLE
                        fragment.binding.adFrame.visibility = View.GONE
                        fragment.binding.innerBinding.shimmer.visibility = View.GONE
                    }
                } else {
                    Log.e("OnBoardingFrag2", "apNativeAd-null")
                    fragment.binding.placeholderView.visibility = View.VISIBLE
                    fragment.binding.adFrame.visibility = View.GONE
                    fragment.binding.innerBinding.shimmer.visibility = View.GONE
                }
            }
            else -> {
                // In this branch a null binding makes the !! operator throw NullPointerException.
                if (nativeAd != null) {
                    val adController = AdController.getInstance()
                    val fragment = target as OnBoardingFragment3
                    adController.populateNativeAd(
                        fragment.activity,
                        nativeAd,
                        fragment.binding!!.adFrame,
                        fragment.binding!!.innerBinding.shimmer,
                    )
                } else {
                    val fragment = target as OnBoardingFragment3
                    // Both views become GONE here, unlike kind 0, where the frame stays INVISIBLE.
                    fragment.binding!!.adFrame.visibility = View.GONE
                    fragment.binding!!.innerBinding.shimmer.visibility = View.GONE
                }
            }
        }
    }
}
