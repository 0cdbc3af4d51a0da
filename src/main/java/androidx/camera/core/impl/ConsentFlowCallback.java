/*
 * Gate after the consent form: starts the ads SDK and reports success at most once per
 * ConsentManager.
 */
package androidx.camera.core.impl;

import ads.AdsConsentCallbacks;
import app.ads.ConsentManager;

/** What follows the consent answer: the ads SDK starts once, if consent allows ad requests. */
public final class ConsentFlowCallback {
    public final ConsentManager consentManager;
    public final AdsConsentCallbacks callbacks;

    public ConsentFlowCallback(ConsentManager consentManager, AdsConsentCallbacks callbacks) {
        this.consentManager = consentManager;
        this.callbacks = callbacks;
    }

    public void startAdsIfAllowed() {
        if (consentManager.consentInformation.canRequestAds()
                && !consentManager.isMobileAdsInitialized.getAndSet(true)) {
            ConsentManager.initializeMobileAds(consentManager.activity);
            callbacks.onConsentSuccess();
        }
    }
}
