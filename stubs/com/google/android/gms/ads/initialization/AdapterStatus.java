/* Stand-in for the Google Mobile Ads SDK (not served by any registry here): a mediation adapter's start-up state. */
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String getDescription();

    int getLatency();
}
