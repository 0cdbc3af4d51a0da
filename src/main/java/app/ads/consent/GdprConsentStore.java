/*
 * Static-only holder: one mutable JSON field, with no instances allowed.
 */
package app.ads.consent;

import org.json.JSONObject;

/** The GDPR consent last handed to the ad networks (null until the user answers the form). */
public final class GdprConsentStore {
    public static JSONObject consent;

    private GdprConsentStore() {
    }
}
