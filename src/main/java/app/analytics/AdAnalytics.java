/*
 * Static helpers that turn ad clicks and paid events into analytics events through
 * FirebaseAnalytics, and write request revenue to the debug log.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.model.AdFormat;

/** Ad clicks and paid ad events, sent to analytics. */
public final class AdAnalytics {
    private AdAnalytics() {
    }

    public static void logClick(Context context, String adUnitId) {
        Bundle params = new Bundle();
        params.putString("ad_unit_id", adUnitId);
        FirebaseAnalytics.getInstance(context).logEvent("event_user_click_ads", params);
    }

    public static void logPaidEvent(Context context, AdValue value, String adUnitId, String adapterClass,
            AdFormat format, AdapterResponseInfo adapterInfo) {
        Bundle params = new Bundle();
        params.putString("ad_unit_id", adUnitId);
        params.putString("ad_format", format.name());
        params.putString("ad_source", adapterClass);
        params.putString("currency", value.getCurrencyCode());
        // Micros are divided by a double, so no fraction is lost: 1500 micros becomes 0.0015 in
        // the currency.
        params.putDouble("value", value.getValueMicros() / 1_000_000.0);
        params.putInt("precision", value.getPrecisionType());
        // Paid events are logged under the ad_impression name, with format, source and precision
        // alongside.
        FirebaseAnalytics.getInstance(context).logEvent("ad_impression", params);
    }

    /** Revenue for a request made under a tracked request key. */
    public static void logRevenue(AdValue value, String adUnitId, String requestKey) {
        // This goes to Logcat only, at debug level, with the raw micros.
        Log.d("AdAnalytics", "revenue " + value.getValueMicros() + " " + value.getCurrencyCode()
                + " for " + adUnitId + " (" + requestKey + ")");
    }
}
