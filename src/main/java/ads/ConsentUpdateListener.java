package ads;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import app.controller.AdController;

/**
 * Answer of the consent update. Once ads may be requested they are set up, at most once per
 * ConsentManager (the splash may have done so already); the callbacks hear the outcome.
 */
public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener {
    private final ConsentManager manager;
    private final AdsConsentCallbacks callbacks;

    public ConsentUpdateListener(ConsentManager manager, AdsConsentCallbacks callbacks) {
        this.manager = manager;
        this.callbacks = callbacks;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        if (manager.consentInformation.canRequestAds() && !manager.isMobileAdsInitialized.getAndSet(true)) {
            ConsentManager.initializeMobileAds(manager.activity);
            AdController.getInstance().initialize();
        }
        callbacks.onConsentSuccess();
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        Log.e("AdsConsentManager", "consent update failed: " + error.getMessage());
        callbacks.onConsentError(error.getMessage());
    }
}
