/* Stand-in for the IronSource SDK's consent call (not served by any registry here): the consent is kept. */
package com.ironsource.mediationsdk;

public final class IronSource {
    private static Boolean consent;

    private IronSource() {
    }

    public static void setConsent(boolean given) {
        consent = given;
    }
}
