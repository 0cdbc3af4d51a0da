/* Stand-in for the Google Mobile Ads SDK (not served by any registry here): the base of the AdMob mediation adapter. */
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
