/* Stand-in for the Google Mobile Ads SDK (not served by any registry here): the error every ad load ends in here, since no ad is served. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public static final String DOMAIN = "stubs.ads";

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** A failed load has no response. */
    public ResponseInfo getResponseInfo() {
        return null;
    }
}
