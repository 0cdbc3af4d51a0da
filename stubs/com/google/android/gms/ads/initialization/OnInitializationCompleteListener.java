/* Stand-in for the Google Mobile Ads SDK (not served by any registry here): start-up listener. */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
