/*
 * onCreate publishes the instance, starts the ads manager and tracks the current activity through
 * lifecycle callbacks. Screens pass data through static fields: ad unit ids, LiveData slots, a
 * captured bitmap and flags. The helpers are built on first use and chain: the icon resolver takes
 * its size from the grid metrics. The apps repository is rebuilt and reloaded whenever its static
 * instance is null.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.Locale;

import app.ads.AdsManager;
import app.launcher.AppProvider;
import device.GridMetrics;
import helpers.AppIconResolver;
import launcher.AppsRepository;

/**
 * The application: holds the shared state the screens hand to each other (the current activity,
 * the captured root-view bitmap, the LiveData slots the ad callbacks fill) and the app-wide
 * helpers (analytics log, language, full screen).
 */
public class MyApplication extends Application {
    /**
     * Set in onCreate and null before the application is created.
     */
    public static MyApplication instance;

    /** Root-view capture handed to the next screen. */
    public static Bitmap wallpaperBitmap;
    /** The bundled wallpaper was already set as the system wallpaper. */
    public static boolean wallpaperApplied;
    /** While false, the first onboarding page starts a fresh native-ad slot on each resume. */
    public static boolean enabled;

    /** Settings.Secure key of the notification-dot setting, read through its last path segment. */
    public static Uri badgingUri = Settings.Secure.getUriFor("notification_badging");
    public static Uri contentUri;

    /** Ad unit ids, each under the name of its slot. */
    public static String nativeLanguage11Id = "native_language_1_1";
    public static String nativeLanguage12Id = "native_language_1_2";
    public static String nativeLanguage21Id = "native_language_2_1";
    public static String nativeLanguage22Id = "native_language_2_2";
    public static String nativeOnboarding11Id = "native_on_boarding_1_1";
    public static String nativeOnboarding12Id = "native_on_boarding_1_2";
    public static String nativeWelcome1Id = "native_welcome_1";
    public static String nativeWelcome2Id = "native_welcome_2";
    public static String nativeControlCenterId = "native_control_centter";
    public static String appOpenSplashId = "app_open_splash";
    /**
     * An instance field, unlike the other ids, so it is read through instance.
     */
    public String bannerSplashId = "banner_splash";
    /** Remote flags (e.g. "second_flow"), set up by the splash. */
    public FirebaseRemoteConfig mFirebaseRemoteConfig;

    /** Slots the ad callbacks fill with a loaded ad, or null when loading failed. */
    public static MutableLiveData<Object> adsLoaded = new MutableLiveData<>();
    /**
     * Like adsLoaded, every slot here starts without a value, so an observer is not called until a
     * callback sets one, and a late observer gets only the latest value.
     */
    public static MutableLiveData<Object> adsFailed = new MutableLiveData<>();
    public static MutableLiveData<Object> adLoadingState = new MutableLiveData<>();
    public static MutableLiveData<Object> bannerState = new MutableLiveData<>();
    public static MutableLiveData<Object> interstitialState = new MutableLiveData<>();
    public static MutableLiveData<Object> nativeAdState = new MutableLiveData<>();
    public static MutableLiveData<Object> languageState = new MutableLiveData<>();
    public static MutableLiveData<Object> onboardingState = new MutableLiveData<>();
    public static MutableLiveData<Object> welcomeState = new MutableLiveData<>();
    public static MutableLiveData<Object> fullScreenNativeAd = new MutableLiveData<>();
    public static MutableLiveData<Object> controlCenterState = new MutableLiveData<>();
    public static MutableLiveData<Object> subscriptionState = new MutableLiveData<>();
    public static MutableLiveData<Object> purchaseState = new MutableLiveData<>();
    /** Nothing fills this slot, so the screens that read it hide their ad frame. */
    public static LiveData nativeAdLiveData;

    /** The activity in the foreground, or the last one that was. */
    public Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the ads manager starts, so anything it runs can already reach instance.
        instance = this;
        AdsManager.getInstance().initialize(this, new ArrayList<>());
        // Created, started and resumed each overwrite currentActivity, so the last of these events
        // wins; pause, stop and destroy leave it as it is.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) { currentActivity = activity; }
            public void onActivityStarted(Activity activity) { currentActivity = activity; }
            public void onActivityResumed(Activity activity) { currentActivity = activity; }
            public void onActivityPaused(Activity activity) {}
            public void onActivityStopped(Activity activity) {}
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
            public void onActivityDestroyed(Activity activity) {}
        });
    }

    /**
     * Writes only the event name and the bundle's contents to logcat under the tag Analytics;
     * nothing else is sent.
     */
    public void logAnalyticsEvent(Bundle params, String name) {
        Log.d("Analytics", name + " " + params);
    }

    /** Makes the language (a locale tag such as "en" or "pt-BR") the default for the app's texts. */
    public static void setAppLanguage(Context context, String language) {
        // Expects the hyphenated BCP 47 form of a tag.
        Locale locale = Locale.forLanguageTag(language);
        // Changes the JVM-wide default too, so formatting that uses the default locale follows the
        // chosen language.
        Locale.setDefault(locale);
        // Both the given context's resources and the application's are updated, since each can
        // hold its own configuration and strings loaded through the other would stay in the old
        // language.
        for (Resources resources : new Resources[]{context.getResources(), context.getApplicationContext().getResources()}) {
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    /** Hides the status and navigation bars; they come back for a while on a swipe from the edge. */
    public void applyFullScreen(Activity activity) {
        // The LAYOUT_ flags make the content lay out as if the bars were hidden, and LAYOUT_STABLE
        // keeps the insets the same, so the content does not jump when a swipe brings the bars
        // back.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    private GridMetrics deviceProfile;
    private AppIconResolver iconProvider;

    /** The home screen's apps and layout; a new one after the home screen dropped the last. */
    public AppsRepository getAppsRepository() {
        // Checked on every call because the instance lives in AppsRepository's static field, which
        // can be cleared elsewhere; a new one is filled by AppProvider.reload before it is
        // returned.
        if (AppsRepository.instance == null) {
            AppsRepository.instance = new AppsRepository(this);
            new AppProvider(this, AppsRepository.instance).reload();
        }
        return AppsRepository.instance;
    }

    public GridMetrics getDeviceProfile() {
        if (deviceProfile == null) deviceProfile = new GridMetrics(this);
        return deviceProfile;
    }

    public AppIconResolver getIconProvider() {
        // Builds the grid metrics first when needed, since the icon size comes from them; both
        // helpers are then kept for the process.
        if (iconProvider == null) iconProvider = new AppIconResolver(this, getDeviceProfile().iconSizePx);
        return iconProvider;
    }
}
