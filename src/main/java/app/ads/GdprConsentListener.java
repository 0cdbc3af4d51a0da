/*
 * Runs when the reshown consent form closes and pushes the UMP consent status to Firebase and the
 * mediation SDKs. Networks are updated in a fixed order, Vungle, InMobi, IronSource and Unity Ads,
 * and the InMobi consent JSON is also kept in GdprConsentStore. formLoading is cleared at the end
 * in both branches, so ConsentDismissListener may load the form again.
 */
package app.ads;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.inmobi.sdk.InMobiSdk;
import com.ironsource.mediationsdk.IronSource;
import com.unity3d.ads.metadata.MetaData;
import com.vungle.ads.VunglePrivacySettings;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.consent.GdprConsentStore;

/**
 * Callback for UMP consent form dismissal — applies consent to all ad networks.
 * <p>
 * When consent status is obtained, enables Firebase Analytics (analytics + user-data)
 * and passes the consent to Vungle, InMobi, IronSource and Unity Ads.
 * Otherwise only analytics collection is disabled.
 */
public final class GdprConsentListener implements com.google.android.ump.ConsentForm.OnConsentFormDismissedListener {

    private static final String TAG = "AdsConsentManager";

    public final ConsentFormLoadListener loadListener;

    public GdprConsentListener(ConsentFormLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        ConsentManager consentManager = loadListener.consentManager;
        // Only OBTAINED counts; REQUIRED, NOT_REQUIRED and UNKNOWN all take the else branch.
        if (consentManager.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
            FirebaseAnalytics.getInstance(consentManager.activity).setAnalyticsCollectionEnabled(true);
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(consentManager.activity);

            // These user properties are set only here; the else branch does not change them.
            analytics.setUserProperty(
                    "ad_personalization",
                    "granted");
            analytics.setUserProperty(
                    "ad_user_data",
                    "granted");

            if (consentManager.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
                VunglePrivacySettings.setGDPRStatus(true, "v1.0.0");
            } else {
                VunglePrivacySettings.setGDPRStatus(false, "v1.0.0");
            }

            try {
                JSONObject consent = new JSONObject();
                consent.put("gdpr_consent_available", true);
                // gdpr_consent_available tells InMobi the object carries a GDPR decision, and gdpr
                // is "1" with OBTAINED status.
                consent.put("gdpr", consentManager.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED ? "1" : "0");
                // InMobi is updated now only if its SDK is already initialized, while
                // GdprConsentStore keeps the object either way.
                if (InMobiSdk.isSDKInitialized()) {
                    InMobiSdk.updateGDPRConsent(consent);
                }
                GdprConsentStore.consent = consent;

                android.util.Log.d(TAG, "InMobi GDPR consent updated");

                // === IRONSOURCE CONSENT ===
                IronSource.setConsent(consentManager.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED);
                android.util.Log.d(TAG, "IronSource GDPR consent updated");

                // === UNITY ADS CONSENT ===
                MetaData gdprMetaData = new MetaData(consentManager.activity);
                // The value takes effect for Unity Ads only after commit on the next line.
                gdprMetaData.set("gdpr.consent", consentManager.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED);
                gdprMetaData.commit();
                android.util.Log.d(TAG, "Unity Ads GDPR consent updated");

            } catch (JSONException e) {
                // A JSONException while building the InMobi object also skips the IronSource and
                // Unity updates, because they share the try block.
                android.util.Log.e(TAG, "Error updating ad networks consent", e);
            }
        } else {
            android.util.Log.e("GDPR", "Consent not obtained.");
            FirebaseAnalytics.getInstance(consentManager.activity).setAnalyticsCollectionEnabled(false);
        }

        // Cleared after either branch, so the next dismissal handled by ConsentDismissListener can
        // load the form again.
        consentManager.formLoading = false;
    }
}
