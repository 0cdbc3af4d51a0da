/*
 * Reports an app open ad's revenue to AdAnalytics each time the SDK fires a paid event. Each
 * report carries the ad unit id, the mediation adapter class name and the loaded adapter's
 * response info, tagged as APP_OPEN.
 */
package app.ads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.model.AdFormat;
import app.analytics.AdAnalytics;

/**
 * Paid-event listener for loaded app open ads.
 */
public final class PaidEventListener implements OnPaidEventListener {


    public final int type;
    public final SplashOpenAdLoadCallback loader;
    public final AppOpenAd ad;

    public PaidEventListener(SplashOpenAdLoadCallback loader, AppOpenAd ad, int type) {
        this.type = type;
        this.loader = loader;
        this.ad = ad;
    }

    @Override
    public void onPaidEvent(AdValue value) {

        // ad.getResponseInfo() is called twice here and must not be null when the paid event
        // arrives; the loader's activity supplies the application context.
        AdAnalytics.logPaidEvent(
                loader.activity.getApplicationContext(),
                value,
                ad.getAdUnitId(),
                ad.getResponseInfo().getMediationAdapterClassName(),
                AdFormat.APP_OPEN,
                ad.getResponseInfo().getLoadedAdapterResponseInfo()
        );
    }
}
