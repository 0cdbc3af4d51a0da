/* Stand-in for the InMobi SDK's consent calls (not served by any registry here): the SDK is never started here. */
package com.inmobi.sdk;

import org.json.JSONObject;

public final class InMobiSdk {
    private static JSONObject gdprConsent;

    private InMobiSdk() {
    }

    public static boolean isSDKInitialized() {
        // Fixed false; InMobi's reports whether its init has run.
        return false;
    }

    public static void updateGDPRConsent(JSONObject consent) {
        gdprConsent = consent;
    }
}
