/* Stand-in for the Google Mobile Ads SDK (not served by any registry here): the response of a loaded ad. */
package com.google.android.gms.ads;

public interface ResponseInfo {
    String getMediationAdapterClassName();

    AdapterResponseInfo getLoadedAdapterResponseInfo();
}
