package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings

import ads.AdsConsentCallbacks
import app.ads.AdsManager
import ads.BannerAdListener
import app.ads.ConsentManager
import ads.ConsentUpdateListener
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.billing.BillingState
import com.ads.qtonz.admob.AppOpenManager
import com.facebook.b_2
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdView
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.MyApplication
import com.aldevan.os.androidtoiosapp.micontrolcenter.R
import app.controller.AdController
import app.listeners.AdLiveDataCallback
import app.listeners.BaseActivity
import app.listeners.SplashAdCallback
import app.listeners.SplashDelayTask
import app.ads3.SettingsHelper
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

class SplashAct : BaseActivity() {

    /**
     * Set in onCreate; loadMainActivity dereferences it with !!, so it must run after onCreate.
     */
    var prefs: SettingsHelper? = null

    var openAdPending = false
    var openAdReady = false
    val splashDelayMillis = 5000L
    lateinit var bannerView: ViewGroup
    var firstTimeInApp = true
    /**
     * Read by loadMainActivity, so calling that before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var secondFlowValue: String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_splash)
        prefs = SettingsHelper(this)
        bannerView=findViewById(R.id.banerView)
        val handler = Handler(Looper.getMainLooper())

        FirebaseApp.initializeApp(this)
        MyApplication.instance.mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()


        MyApplication.instance.mFirebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener {

            }
       // fetchAndActivate finishes later, so this read returns values already activated on an
       // earlier launch. The result of this fetch only shows up on a later read.
       secondFlowValue =MyApplication.instance.mFirebaseRemoteConfig.getString("second_flow")


        // The default is true, so a device with no stored flag counts as a first open. Nothing in
        // this class writes the flag.
        firstTimeInApp = SettingsHelper(this)
            .getBoolean("user_enter_first_time_in_app", true)

        if (firstTimeInApp) {
            val params = Bundle()
            MyApplication.instance?.logAnalyticsEvent(params, "splash_scr_view")
            Log.e("EventRegister", "SplashAct --> onCreate --> splash_scr_view")
        } else {

            val params = Bundle()
            MyApplication.instance?.logAnalyticsEvent(params, "second_open")
            Log.e("EventRegister", "SplashAct --> onCreate --> second_open")

        }

        // Hex-encoded MD5 of the Android ID
        var i = 0
        val androidId =
            Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
        var deviceId = ""
        try {
            val digest: MessageDigest = MessageDigest.getInstance("MD5")
            i = 0
            digest.update(androidId.toByteArray(Charsets.UTF_8))
            val messageDigest = digest.digest()
            val hexString: StringBuffer = StringBuffer()
            // Masking with 0xFF turns signed bytes into 0..255, so byte -1 gives "ff" and byte 10
            // gives "a", padded to "0a". 16 digest bytes give 32 hex characters.
            while (i < messageDigest.size) {
                var h = Integer.toHexString(0xFF and messageDigest[i].toInt())
                while (h.length < 2)
                    h = "0" + h
                hexString.append(h)
                i++
            }
            deviceId = hexString.toString()
        } catch (e: NoSuchAlgorithmException) {

        }

        deviceId.uppercase(Locale.getDefault())


        val remoteFlagBanner = b_2.a(this).b("banner_splash", "1").equals("0", true)
        val isPremium = SettingsHelper(this).getBoolean("is_pro", false)
        Log.d("PREMMM", "$remoteFlagBanner - $isPremium")

        val remoteFlag = b_2.a(this).b("banner_splash", "1").equals("0", true)
        // The banner loads unless "banner_splash" equals "0" (ignoring case) or is_pro is set.
        // Otherwise the banner area turns INVISIBLE but keeps its space.
        if (!remoteFlag && !SettingsHelper(this).getBoolean("is_pro", false)) {
            Log.d("PREMMM", "$remoteFlagBanner - $isPremium")
            AdController.getInstance()
            val bannerSplashId = MyApplication.instance.bannerSplashId
            val bannerCallback = SplashAdCallback(this, 1)
            val adsManager = AdsManager.getInstance()
            val bannerContainer = findViewById<FrameLayout>(R.id.banner_container)
            val shimmerContainer = findViewById<ShimmerFrameLayout>(R.id.shimmer_container_banner)
            val useAdaptive: Boolean = false
            try {
                // When purchased, no ad is requested and the shimmer is hidden. Any exception in
                // this block is swallowed, leaving the views as far as they got.
                if (BillingState.getInstance().isPurchased) {
                    shimmerContainer.visibility = View.GONE
                } else {
                    shimmerContainer.visibility = View.VISIBLE
                    shimmerContainer.startShimmer()
                    val adView = AdView(this)
                    adView.adUnitId = bannerSplashId
                    bannerContainer.addView(adView)
                    // For example, a 50 dp height at density 2.75 gives 50 * 2.75 + 0.5 = 138 px.
                    // The 0.5 rounds to nearest before toInt truncates.
                    val adSize = AdsManager.getAdSize(this, useAdaptive, "BANNER_INLINE_LARGE_STYLE")
                    // Reserve the banner's height (dp to px) for the shimmer placeholder
                    shimmerContainer.layoutParams.height =
                        (adSize.height * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                    adView.setAdSize(adSize)
                    adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                    adView.adListener = BannerAdListener(
                        adsManager,
                        shimmerContainer,
                        bannerContainer,
                        bannerCallback,
                        adView,
                        bannerSplashId,
                        0
                    )
                    adView.loadAd(adsManager.buildAdRequest())
                }
            } catch (e: Exception) {


            }
        } else {
            bannerView.setVisibility(View.INVISIBLE)
        }

        val consentManager = ConsentManager(this)

        val callbacks = object : AdsConsentCallbacks {


            override fun onConsentSuccess() {
                Log.e("AdsConsentManager", " --> onConsentSuccess 2")
            }

            override fun onConsentError(error: String?) {
                Log.e("AdsConsentManager", " --> onError 5")
            }
        }

        // Request consent info; initialize ads right away if they may already be requested
        val parameters = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()
        val activity = consentManager.activity
        consentManager.consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        // The same listener type handles both the success and the failure callback.
        consentManager.consentInformation.requestConsentInfoUpdate(
            activity,
            parameters,
            ConsentUpdateListener(consentManager, callbacks),
            ConsentUpdateListener(consentManager, callbacks)
        )
        // canRequestAds reflects consent stored from an earlier session, because the update
        // request above has not answered yet. getAndSet(true) lets only the first caller that sees
        // false initialize ads on this ConsentManager.
        if (consentManager.consentInformation.canRequestAds() &&
            !consentManager.isMobileAdsInitialized.getAndSet(true)
        ) {
            Log.e("AdsConsentManager", " --> 3")
            ConsentManager.initializeMobileAds(activity)
            callbacks.onConsentSuccess()
            AdController.getInstance().initialize()
        }
        handler.post(SplashDelayTask(this, 0))
    }

    /**
     * Reapplies the stored language on every resume, then updates this activity's Resources
     * configuration directly.
     */
    override fun onResume() {
        super.onResume()
        prefs?.let { it ->
            it.getSelectedLanguage("en")?.let { language ->
                if (MyApplication.instance != null) MyApplication.setAppLanguage(
                    this,
                    language
                )
            }
        }
        val resources: Resources =
            this@SplashAct.resources
        val dm: DisplayMetrics = resources.getDisplayMetrics()
        val conf: Configuration = resources.getConfiguration()
        conf.locale = Locale(prefs?.getSelectedLanguage("en"))
        resources.updateConfiguration(conf, dm)

        AppOpenManager.d().m = false
        // The app-open ad is shown only when both flags are true. openAdReady is cleared first so
        // a later resume cannot show it twice. When pending but not ready, pending is dropped and
        // nothing waits.
        if (openAdPending ) {
            if (openAdReady) {
                openAdReady = false
                Log.e("AAAA", "showAdsOpenAppSplash")
                AppOpenManager.d().f(
                    this, SplashAdCallback(
                        this, 4
                    )
                )
            } else {
                openAdPending = false
            }
        }
    }


    /**
     * This flag is compared case-sensitively, unlike the banner flag. When it is "0", adsLoaded is
     * cleared and the chain moves on to the second language ad.
     */
    fun loadNativeLanguageAd1() {

        if (!b_2.a(this).b("native_language_1_1", "0").equals("0")) {
            AdController.getInstance().loadNativeAd(
                this, MyApplication.nativeLanguage11Id, R.layout.native_large, SplashAdCallback(
                    this, 2
                )
            )


        } else {
            MyApplication.adsLoaded.setValue(null);

            loadNativeLanguageAd2()
        }
    }

    /**
     * Each disabled slot posts null to its LiveData so observers get a value instead of waiting.
     * setValue must run on the main thread.
     */
    fun loadNativeLanguageAd2() {

        if (!b_2.a(this).b("native_language_2_1", "0").equals("0")) {


            AdController.getInstance().loadNativeAd(
                this, MyApplication.nativeLanguage21Id,R.layout.native_large,
                AdLiveDataCallback(4)
            )

        } else {
            MyApplication.adLoadingState.setValue(null)
        }
    }


    fun loadNativeLanguageAd3() {

        if (!b_2.a(this).b("native_language_2_2", "0").equals("0")) {


            AdController.getInstance().loadNativeAd(
                this, MyApplication.nativeLanguage22Id,R.layout.native_large,
                AdLiveDataCallback(5)
            )

        } else {
            MyApplication.bannerState.setValue(null)
        }
    }

    fun loadNativeOnBoardingAd1() {

        if (!b_2.a(this).b("native_on_boarding_1_1", "0").equals("0")) {


            AdController.getInstance().loadNativeAd(
                this, MyApplication.nativeOnboarding11Id,R.layout.native_large,
                AdLiveDataCallback(6)
            )

        } else {
            MyApplication.interstitialState.setValue(null)
        }
    }

    fun loadNativeOnBoardingAd2() {

        if (!b_2.a(this).b("native_on_boarding_1_2", "0").equals("0")) {

            AdController.getInstance().loadNativeAd(
                this, MyApplication.nativeOnboarding12Id, R.layout.native_large,
                AdLiveDataCallback(7)
            )

        } else {
            MyApplication.nativeAdState.setValue(null)
        }
    }


    fun loadMainActivity() {
        try {
            // A non-numeric value makes parseInt throw, and the catch keeps navigation going.
            val interHomeCount = b_2.a(this@SplashAct).b("inter_home_count", "3")
            var interHomeCountInt = 0
            if (!interHomeCount.isEmpty()) {
                interHomeCountInt = Integer.parseInt(interHomeCount)
            }
            AdsManager.getInstance()
            Log.e("loadMainActivity", " try == > ")
        } catch (e: Exception) {
            Log.e("loadMainActivity", " catch == > ")
            AdsManager.getInstance()
        }
        try {
            val interHomeCount2 = b_2.a(this@SplashAct).b("inter_home_count", "3")
            AdsManager.getInstance()
            var interHomeCountInt2 = 0
            if (!interHomeCount2.isEmpty()) {
                interHomeCountInt2 = Integer.parseInt(interHomeCount2)
            }
        } catch (e: Exception) {
            AdsManager.getInstance()
        }
        // Read before navigating, this picks which onboarding native ad to preload.
        val isFirstTime = prefs!!.getBoolean("user_enter_first_time_in_on_boarding", true)

        // commit writes synchronously, so the value is stored before the next activity starts.
        val editor = (prefs!!.target as SharedPreferences).edit()
        editor.putString("select_language", " ")
        editor.commit()
        Log.e("loadMainActivity", " catch == > ${secondFlowValue}")

        // Every path except a returning user with "2" opens LanguageAct with a cleared task. That
        // one case opens InfoAct and leaves the task flags unset.
        if (secondFlowValue == "2") {

            Log.e("loadMainActivity", " 1 == > ")
            if (firstTimeInApp) {
                Log.e("loadMainActivity", " 2 == > ")
                if (isFirstTime) {
                    loadNativeOnBoardingAd1()

                } else {
                    loadNativeOnBoardingAd2()

                }
                val intent = Intent(this@SplashAct, LanguageAct::class.java)
                intent.putExtra("isFrom", "SPLASH")
                // NEW_TASK with CLEAR_TASK empties the back stack, so Back cannot return to the
                // splash.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()
            } else {
                Log.e("loadMainActivity", " 3 == > ")

                startActivity(Intent(this@SplashAct, InfoAct::class.java))
                finish()
            }
        } else {
            Log.e("loadMainActivity", " 4 == > ")

            if (firstTimeInApp) {
                Log.e("loadMainActivity", " 5 == > ")

                if (isFirstTime) {
                    loadNativeOnBoardingAd1()

                } else {
                    loadNativeOnBoardingAd2()

                }
                val intent = Intent(this@SplashAct, LanguageAct::class.java)
                intent.putExtra("isFrom", "SPLASH")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()
            } else {

                Log.e("loadMainActivity", " 8 == > ")
                if (isFirstTime) {
                    loadNativeOnBoardingAd1()

                } else {
                    loadNativeOnBoardingAd2()

                }
                val intent = Intent(this@SplashAct, LanguageAct::class.java)
                intent.putExtra("isFrom", "SPLASH")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()
            }


        }

    }

    companion object {
        const val defaultValue = 0
    }


}
