/*
 * Routes ad load and show results into shared holders on MyApplication, with the integer
 * callbackId fixed at construction choosing the holder. A loaded native ad is stored in that
 * holder, and a load or show failure stores null, so observers of each holder learn the outcome
 * either way. Id 0 goes through postValue, which may be called off the main thread. Every other id
 * sets value directly.
 */
package app.listeners

import android.util.Log

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.MyApplication

import app.callbacks.AdCallback
import app.nativead.AppNativeAd

/**
 * callbackId 8, and any id without its own branch, writes to languageState just as id 3 does in
 * the load paths.
 */
class AdLiveDataCallback(val callbackId: Int) : AdCallback() {
    /**
     * Only ids 0, 6 and 7 log the error message. The rest just clear their holder to null.
     */
    override fun onAdFailedToLoad(error: LoadAdError?) {
        when (callbackId) {
            /*Full Screen Native Ad*/
            0 -> {
                Log.d("loadFullScreenNativeAd", "loadFullScreenNativeAd: onAdFailedToLoad${error?.message}")
                MyApplication.fullScreenNativeAd.postValue(null)
            }
            1 -> MyApplication.onboardingState.value = null
            2 -> MyApplication.welcomeState.value = null
            3 -> MyApplication.languageState.value = null
            4 -> MyApplication.adLoadingState.value = null
            5 -> MyApplication.bannerState.value = null
            6 -> {
                Log.e("preLoadOnBoarding_1_1", " onAdFailedToLoad == > " + error!!.message)
                MyApplication.interstitialState.value = null
            }
            7 -> {
                Log.e("preLoadOnBoarding_1_2", " onAdFailedToLoad == > " + error!!.message)
                MyApplication.nativeAdState.value = null
            }
            8 -> MyApplication.languageState.value = null
            else -> MyApplication.languageState.value = null
        }
    }

    /**
     * Id 0 does nothing here, so fullScreenNativeAd keeps whatever it held before. Ids 8 and 9
     * clear languageState, and any other unknown id is ignored, unlike the two load callbacks
     * where unknown ids fall to languageState.
     */
    override fun onAdFailedToShow(error: AdError?) {
        when (callbackId) {
            /*Full Screen Native Ad*/
            0 -> {

            }
            1 -> MyApplication.onboardingState.value = null
            2 -> MyApplication.welcomeState.value = null
            3 -> MyApplication.languageState.value = null
            4 -> MyApplication.adLoadingState.value = null
            5 -> MyApplication.bannerState.value = null
            6 -> {
                Log.e("preLoadOnBoarding_1_1", " onAdFailedToShow == > " + error!!.message)
                MyApplication.interstitialState.value = null
            }
            7 -> {
                Log.e("preLoadOnBoarding_1_2", " onAdFailedToShow == > " + error!!.message)
                MyApplication.nativeAdState.value = null
            }
            8 -> MyApplication.languageState.value = null
            9 -> MyApplication.languageState.value = null
            else -> {}
        }

    }

    /**
     * Mirrors onAdFailedToLoad id for id, storing the ad instead of null. For example, id 5 puts
     * the ad in bannerState and id 12 puts it in languageState.
     */
    override fun onNativeAdLoaded(nativeAd: AppNativeAd) {
        when (callbackId) {
            /*Full Screen Native Ad*/
            0 -> {
                Log.d("loadFullScreenNativeAd", "loadFullScreenNativeAd: onNativeAdLoaded")
                MyApplication.fullScreenNativeAd.postValue(nativeAd)
            }
            1 -> MyApplication.onboardingState.value = nativeAd
            2 -> MyApplication.welcomeState.value = nativeAd
            3 -> MyApplication.languageState.value = nativeAd
            4 -> MyApplication.adLoadingState.value = nativeAd
            5 -> MyApplication.bannerState.value = nativeAd
            6 -> {
                Log.e("preLoadOnBoarding_1_1", " onNativeAdLoaded == > ")
                MyApplication.interstitialState.value = nativeAd
            }
            7 -> {
                Log.e("preLoadOnBoarding_1_2", " onNativeAdLoaded == > ")
                MyApplication.nativeAdState.value = nativeAd
            }
            8 -> MyApplication.languageState.value = nativeAd
            else -> MyApplication.languageState.value = nativeAd
        }
    }
}
