/*
 * Receives a loaded UMP consent form and shows it on the ConsentManager's activity. The dismissal
 * goes to a GdprConsentListener, which holds this listener to reach the same ConsentManager.
 */
package app.ads;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Callback for UMP consent form load success — shows the form.
 */
public final class ConsentFormLoadListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {

    public final ConsentManager consentManager;

    public ConsentFormLoadListener(ConsentManager consentManager) {
        this.consentManager = consentManager;
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        consentForm.show(consentManager.activity, new GdprConsentListener(this));
    }
}
