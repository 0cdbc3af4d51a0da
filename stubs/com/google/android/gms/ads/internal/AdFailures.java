/* Stand-in for the Google Mobile Ads SDK (not served by any registry here): hands the no-ad failure to full-screen ad load callbacks. */
package com.google.android.gms.ads.internal;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import java.util.function.Consumer;

public final class AdFailures {
    private AdFailures() {
    }

    /** Posts onAdFailedToLoad to the main thread: this build has no ad service to fill a request. */
    public static void failLater(Consumer<LoadAdError> onFailedToLoad) {
        LoadAdError error = new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad: this build has no ad service", LoadAdError.DOMAIN);
        new Handler(Looper.getMainLooper()).post(() -> onFailedToLoad.accept(error));
    }
}
