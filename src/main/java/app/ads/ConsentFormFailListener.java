/*
 * Handles a UMP consent form that failed to load: it logs the message and clears
 * ConsentManager.formLoading, so a later dismissal can try loading the form again.
 */
package app.ads;

import android.util.Log;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentFormFailListener implements UserMessagingPlatform.OnConsentFormLoadFailureListener {
    public final ConsentManager consentManager;

    public ConsentFormFailListener(ConsentManager consentManager) {
        this.consentManager = consentManager;
    }

    @Override
    public void onConsentFormLoadFailure(FormError loadError) {
        Log.e("GDPR", "Error loading consent form: " + loadError.getMessage());
        consentManager.formLoading = false;
    }
}
