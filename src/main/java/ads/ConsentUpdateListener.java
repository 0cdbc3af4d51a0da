/*
 * Handles the result of a consent-info update. On success the consent SDK loads and shows the form
 * if one is required. Its dismissal goes to a ConsentDismissListener wrapping a
 * ConsentFlowCallback, which may start ads and report success. On failure only the error message
 * reaches the callbacks.
 */
package ads;

import androidx.camera.core.impl.ConsentFlowCallback;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import app.ads.ConsentDismissListener;
import app.ads.ConsentManager;

/** Answer to the consent-info update: shows the consent form when one is required, else reports the error. */
public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final ConsentManager consentManager;
    public final AdsConsentCallbacks callbacks;

    public ConsentUpdateListener(ConsentManager consentManager, AdsConsentCallbacks callbacks) {
        this.consentManager = consentManager;
        this.callbacks = callbacks;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(consentManager.activity,
                new ConsentDismissListener(consentManager, new ConsentFlowCallback(consentManager, callbacks)));
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        callbacks.onConsentError(error.getMessage());
    }
}
