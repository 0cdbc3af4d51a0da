/*
 * Drives SplashAct's startup in timed steps chosen by callbackId. Step 0 logs an app event, then
 * schedules step 1 after 2000 ms and step 2 after activity.splashDelayMillis on the main looper.
 * Step 1 starts a language or welcome native-ad load based on secondFlowValue, firstTimeInApp and
 * remote flags. Results go through AdLiveDataCallback or SplashAdCallback, or null is stored
 * directly. Step 2, and any id other than 0 or 1, decides whether to request the splash open ad
 * from the app_open_splash flag, billing state and connectivity. Every branch there either calls
 * loadMainActivity or hands a SplashAdCallback with id 0 onward.
 */
package app.listeners

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.util.Log

import app.ads.SplashOpenAdLoadCallback
import app.billing.BillingState
import app.controller.AdController
import app.crash.CrashReporter
import com.ads.qtonz.admob.AppOpenManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.MyApplication
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.SplashAct
import com.aldevan.os.androidtoiosapp.micontrolcenter.R

class SplashDelayTask(val activity : SplashAct, val callbackId : Int) : Runnable {

    override fun run() {
        when(callbackId){
            0 -> {
                // Log the app event, guarded against failures inside the logger
                val logger = com.facebook.appevents.AppEventLogger(activity, null)
                // The event is logged only when CrashReporter reports no crash for this logger.
                // Any throwable from logEvent goes to CrashReporter instead of stopping the
                // schedule below.
                if (!CrashReporter.isCrashing(logger)) {
                    try {
                        logger.logEvent("sentFriendRequest", null)
                    } catch (e: Throwable) {
                        CrashReporter.logError(logger, e)
                    }
                }

                // Both delays count from this moment, not one after the other. With
                // splashDelayMillis at 5000, step 1 runs at 2 s and step 2 at 5 s. With 1500, step
                // 2 would run before step 1.
                Handler(Looper.getMainLooper()).postDelayed(SplashDelayTask(activity, 1), 2000)
                Handler(Looper.getMainLooper()).postDelayed(SplashDelayTask(activity, 2), activity.splashDelayMillis)
            }
            1 -> {
                // First-time users call loadNativeLanguageAd1 whatever secondFlowValue is, so the
                // "2" and other branches differ only for returning users.
                val secondFlow = activity.secondFlowValue
                if (secondFlow == "2") {
                    Log.e("loadMainActivity", " 1 == > ")
                    if (activity.firstTimeInApp) {
                        Log.e("loadMainActivity", " 2 == > ")
                        activity.loadNativeLanguageAd1()
                    } else {
                        Log.e("loadMainActivity", " 3 == > ")
                        // Any value of native_welcome_2 other than "0" requests the ad with
                        // AdLiveDataCallback(3), which writes the result to languageState. "0"
                        // writes null there directly, matching what a failed load would leave.
                        val native1state = com.facebook.RemoteFlags.getInstance(activity)
                            .getString("native_welcome_2", "0")
                        if (!native1state.equals("0", ignoreCase = true)) {
                            AdController.getInstance().loadNativeAd(activity, MyApplication.nativeWelcome2Id, R.layout.native_large, AdLiveDataCallback(3))
                        } else {
                            MyApplication.languageState.value = null
                        }
                    }
                } else {
                    Log.e("loadMainActivity", " 4 == > ")
                    if (activity.firstTimeInApp) {
                        Log.e("loadMainActivity", " 5 == > ")
                        activity.loadNativeLanguageAd1()
                    } else {
                        Log.e("loadMainActivity", " 6 == > ")
                        // A non-"0" flag loads with SplashAdCallback(3), whose handlers fill
                        // adsFailed and then call loadNativeLanguageAd3. The "0" path does the
                        // same steps with null and skips the request.
                        val native1AdState = com.facebook.RemoteFlags.getInstance(activity)
                            .getString("native_language_1_2", "0")
                        if (!native1AdState.equals("0")) {
                            AdController.getInstance().loadNativeAd(activity, MyApplication.nativeLanguage12Id, R.layout.native_large, SplashAdCallback(activity, 3))
                        } else {
                            MyApplication.adsFailed.value = null
                            activity.loadNativeLanguageAd3()
                        }
                    }
                }
            }
            else -> {
                // Reached by step 2 and by any id besides 0 and 1. A flag of "0" disables the open
                // ad and goes straight to loadMainActivity.
                val remoteConfigAppOpenState = com.facebook.RemoteFlags.getInstance(activity).getString("app_open_splash", "0")

                if (remoteConfigAppOpenState.equals("0")) {
                    activity.loadMainActivity()
                } else {
                    val manager = AppOpenManager.d()
                    val callback = SplashAdCallback(activity, 0)
                    // For a purchased user, no ad is requested: onNextAction with id 0 calls
                    // loadMainActivity if the activity is still alive.
                    if (BillingState.getInstance().isPurchased) {
                        callback.onNextAction()
                    } else {
                        manager.g = MyApplication.appOpenSplashId
                        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        // Counts as connected only when an active network exists and reports
                        // isConnected. A null network counts as offline.
                        val connected = connectivityManager.activeNetworkInfo != null
                                && connectivityManager.activeNetworkInfo!!.isConnected
                        if (!connected) {
                            // When posted by step 0 this runs on the main looper, so the
                            // no-argument Handler binds to it. Offline, the id-0 callback is
                            // handed to NoOpenAdTask after 1000 ms instead of making a request.
                            Handler().postDelayed(android.support.v4.media.NoOpenAdTask(1, manager, callback), 1000L)
                        } else {
                            val currentTimeMillis = System.currentTimeMillis()
                            // Fallback that runs if the open ad does not load in time
                            val timeoutTask = androidx.camera.core.impl.AdTimeoutTask(callback, 7)
                            val handler = Handler()
                            handler.postDelayed(timeoutTask, 15000L)
                            val request: AdRequest = manager.c()
                            AppOpenAd.load(activity, manager.g, request, 1,
                                SplashOpenAdLoadCallback(manager, handler, timeoutTask, callback, currentTimeMillis, activity))
                        }
                    }
                }
            }
        }
    }
}
