package androidx.camera.core.impl;

import ads.AdsConsentCallbacks;
import app.ads.ConsentManager;

/** What follows the consent answer: the ads SDK starts once, if consent allows ad requests. */
public final class d_2 {
    public final ConsentManager consentManager;
    public final AdsConsentCallbacks callbacks;

    public d_2(ConsentManager consentManager, AdsConsentCallbacks callbacks) {
        this.consentManager = consentManager;
        this.callbacks = callbacks;
    }

    public void b() {
        if (consentManager.consentInformation.canRequestAds()
                && !consentManager.isMobileAdsInitialized.getAndSet(true)) {
            ConsentManager.initializeMobileAds(consentManager.activity);
            callbacks.onConsentSuccess();
        }
    }
}
