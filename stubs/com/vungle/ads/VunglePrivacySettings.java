/* Stand-in for the Vungle SDK's privacy settings (not served by any registry here): the GDPR status is kept. */
package com.vungle.ads;

public final class VunglePrivacySettings {
    private static Boolean gdprConsent;
    private static String gdprMessageVersion;

    private VunglePrivacySettings() {
    }

    public static void setGDPRStatus(boolean optedIn, String messageVersion) {
        gdprConsent = optedIn;
        gdprMessageVersion = messageVersion;
    }
}
