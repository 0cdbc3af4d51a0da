/* Stand-in for the Google Mobile Ads SDK (not served by any registry here): the AdMob mediation adapter (the key of a request's network extras). */
package com.google.ads.mediation.admob;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class AdMobAdapter extends AbstractAdViewAdapter {
}
