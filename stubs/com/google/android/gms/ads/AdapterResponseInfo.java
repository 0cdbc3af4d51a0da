/* Stand-in for the Google Mobile Ads SDK (not served by any registry here): what one mediation adapter answered. */
package com.google.android.gms.ads;

public interface AdapterResponseInfo {
    String getAdapterClassName();
}
