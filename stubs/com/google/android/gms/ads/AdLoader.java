/* Stand-in for the Google Mobile Ads SDK (not served by any registry here): a native ad loader that fills nothing and reports the failure to its ad listener. */
package com.google.android.gms.ads;

import com.google.android.gms.ads.internal.AdFailures;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final AdListener adListener;

    AdLoader(Builder builder) {
        adListener = builder.adListener;
    }

    /** No native ad is made; the ad listener hears onAdFailedToLoad. */
    public void loadAd(AdRequest request) {
        AdListener listener = adListener;
        if (listener != null) {
            // This always ends in a no-fill failure on the main thread and ignores the request,
            // unlike the SDK, which sends it.
            AdFailures.failLater(listener::onAdFailedToLoad);
        }
    }

    public static class Builder {
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            // The listener is dropped, so no native ad is ever delivered.
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
