/*
 * Its name() is sent as the ad_format analytics parameter.
 */
package app.ads.model;

/** The kind of ad a paid event came from. */
public enum AdFormat {
    APP_OPEN, INTERSTITIAL, NATIVE
}
