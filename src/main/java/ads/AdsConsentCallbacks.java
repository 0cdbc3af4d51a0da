/*
 * Callback pair the consent flow reports to: success, or an error message.
 */
package ads;

/** Result of the consent request the splash makes before ads are set up. */
public interface AdsConsentCallbacks {
    void onConsentSuccess();

    void onConsentError(String error);
}
