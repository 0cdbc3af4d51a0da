/*
 * Handles SplashAct's ad events, with callbackId choosing the role. Id 0 covers the splash open-ad
 * path, id 1 reacts to an ad being shown, ids 2 and 3 cover language native-ad loads, and id 4 is
 * handed on when splash readiness is acted on. The id-0 and id-4 branches check that the activity
 * is neither destroyed nor finishing before touching it. For ids 2 and 3, load success, load
 * failure and show failure all end the same way: they store the ad, or null, in adsLoaded or
 * adsFailed, then call loadNativeLanguageAd2 or loadNativeLanguageAd3. The activity therefore
 * continues whatever the outcome.
 */
package app.listeners

import android.util.Log

import com.ads.qtonz.admob.AppOpenManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.MyApplication
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.SplashAct

import app.callbacks.AdCallback
import app.nativead.AppNativeAd

class SplashAdCallback(val activity : SplashAct, val callbackId : Int) : AdCallback() {
    /**
     * Sets openAdReady, but makes the AppOpenManager call only while openAdPending is false. That
     * call receives a new callback with id 4, so its later onNextAction goes through the id-4
     * branch.
     */
    override fun onAdSplashReady() {
        when (callbackId) {
            /*Splash Ad*/
            0 -> {
                Log.e("EEEEEEE", "==> onAdSplashReady")
                if (!activity.isDestroyed && !activity.isFinishing) {
                    activity.openAdReady = true
                    if (!activity.openAdPending){
                        Log.e("AAAA", "showAdsOpenAppSplash")
                        AppOpenManager.d().f(activity, SplashAdCallback(activity, 4))
                    }
                }
            }
        }
    }

    /**
     * Failure to load with id 0 skips straight to loadMainActivity, without waiting for any later
     * callback.
     */
    override fun onAdFailedToLoad(error: LoadAdError?) {
        when (callbackId) {
            /*Splash Ad*/
            0 -> {
                if (!activity.isDestroyed && !activity.isFinishing) {
                    activity.loadMainActivity()
                }
            }
            /*Language Native Ads*/
            2 -> {
                MyApplication.adsLoaded.value = null
                activity.loadNativeLanguageAd2()
            }
            3 -> {
                MyApplication.adsFailed.value = null
                activity.loadNativeLanguageAd3()
            }
        }
    }

    /**
     * Setting openAdPending stops any later id-0 onAdSplashReady from making the id-4 call.
     */
    override fun onAdShown() {
        when (callbackId) {
            1 -> {
                activity.openAdPending = true
            }
        }
    }

    /**
     * Show failure for ids 2 and 3 takes the same path as load failure. Ids 0 and 4 ignore show
     * failures here.
     */
    override fun onAdFailedToShow(error: AdError?) {
        when (callbackId) {
            /*Language Native Ads*/
            2 -> {
                MyApplication.adsLoaded.value = null
                activity.loadNativeLanguageAd2()
            }
            3 -> {
                MyApplication.adsFailed.value = null
                activity.loadNativeLanguageAd3()
            }
        }
    }

    /**
     * The stored ad is set before the matching load method runs, so that method can already read
     * it from MyApplication.
     */
    override fun onNativeAdLoaded(nativeAd: AppNativeAd) {
        when (callbackId) {
            /*Language Native Ads*/
            2 -> {
                MyApplication.adsLoaded.value = nativeAd
                activity.loadNativeLanguageAd2()
            }
            3 -> {
                MyApplication.adsFailed.value = nativeAd
                activity.loadNativeLanguageAd3()
            }
        }
    }

    /**
     * Ids 0 and 4 both end in loadMainActivity, so the splash moves on after the splash flow or
     * the id-4 step reports its next action.
     */
    override fun onNextAction() {
        when (callbackId) {
            /*Splash Ad*/
            0 -> {
                Log.e("EEEEEEE", "==> onNextAction")
                if (!activity.isDestroyed && !activity.isFinishing) {
                    activity.loadMainActivity()
                }
            }
            4 -> {
                Log.e("AAAA", "next 1")
                if (!activity.isDestroyed && !activity.isFinishing) {
                    Log.e("AAAA", "next 2")
                    activity.loadMainActivity()
                }
            }
        }
    }
}
