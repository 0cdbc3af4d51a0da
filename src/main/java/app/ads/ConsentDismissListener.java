package app.ads;

import android.app.Activity;
import android.os.Bundle;

import androidx.camera.core.impl.d_2;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.controller.AdController;

/**
 * Consent listener for UMP consent form flow.
 * Reloads the consent form when one is available, logs the consent result
 * and continues the ad flow once.
 */
public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {

    public final ConsentManager consentManager;
    public final d_2 flowCallback;

    /**
     * resultSent lives on the ConsentManager, so the flow callback and consent-change notice run
     * at most once across all dismissals.
     */
    public ConsentDismissListener(ConsentManager consentManager, d_2 flowCallback) {
        this.consentManager = consentManager;
        this.flowCallback = flowCallback;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        Activity activity = consentManager.activity;
        // A form error is logged and reported but does not stop the flow; the result below is
        // still sent.
        if (formError != null) {
            android.util.Log.w("AdsConsentManager", formError.getMessage());
            Bundle errorParams = new Bundle();
            errorParams.putInt("error_code", formError.getErrorCode());
            errorParams.putString("error_msg", formError.getMessage());
            FirebaseAnalytics.getInstance(activity).logEvent("ump_consent_failed", errorParams);
        }

        // formLoading prevents a second form load while one is in progress. It is cleared by the
        // load-failure listener or after the reloaded form is dismissed.
        if (consentManager.consentInformation.isConsentFormAvailable() && !consentManager.formLoading) {
            consentManager.formLoading = true;
            android.util.Log.e("AdsConsentManager", " --> 5");
            android.util.Log.e("AdsConsentManager", " --> 6");
            UserMessagingPlatform.loadConsentForm(
                    activity,
                    new ConsentFormLoadListener(consentManager),
                    new ConsentFormFailListener(consentManager));
        }

        // The consent result is logged on every dismissal, even after the flow has already
        // continued.
        Bundle resultParams = new Bundle();
        resultParams.putBoolean("consent", ConsentManager.hasConsent(activity));
        FirebaseAnalytics.getInstance(activity).logEvent("ump_consent_result", resultParams);

        if (!consentManager.resultSent.getAndSet(true)) {
            android.util.Log.e("AdsConsentManager", " --> 1");
            if (ConsentManager.hasConsent(activity)) {
                flowCallback.b();
                AdController.getInstance().onConsentChanged();
            } else {
                flowCallback.b();
                AdController.getInstance().onConsentChanged();
            }
        }
    }
}
