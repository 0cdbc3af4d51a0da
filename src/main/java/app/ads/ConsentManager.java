/*
 * Holds one activity's consent state: the consent information fetched at construction, and two
 * atomic once-only flags that the dismiss and flow callbacks flip with getAndSet. It also offers
 * static helpers to read the stored TCF answer and to start the ads SDK through AdsManager.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/** One screen's GDPR consent request: the form state and the once-only flags of its flow. */
public final class ConsentManager {
    public final Activity activity;
    public ConsentInformation consentInformation;
    public boolean formLoading;
    /** Set by the first form dismissal, so the flow goes on once. */
    public final AtomicBoolean resultSent = new AtomicBoolean(false);
    /** Set by the first caller that starts the ads SDK. */
    public final AtomicBoolean isMobileAdsInitialized = new AtomicBoolean(false);

    public ConsentManager(Activity activity) {
        this.activity = activity;
        this.consentInformation = UserMessagingPlatform.getConsentInformation(activity);
    }

    /** True when the stored IAB TCF answer grants the first purpose (storing and reading data on the device). */
    public static boolean hasConsent(Context context) {
        // This name matches the app's default preferences file, where the consent SDK stores the
        // IAB TCF keys.
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        String purposeConsents = prefs.getString("IABTCF_PurposeConsents", "");
        // A missing key reads as empty and gives false; "1010" gives true and "0110" gives false.
        return !purposeConsents.isEmpty() && purposeConsents.charAt(0) == '1';
    }

    public static void initializeMobileAds(Activity activity) {
        // Starts AdsManager with the application context rather than the activity, and an empty
        // list.
        AdsManager.getInstance().initialize(activity.getApplicationContext(), new ArrayList<>());
    }
}
