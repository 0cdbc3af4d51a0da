/*
 * Serves two callers, chosen by constructor. The interstitial one stores a load callback, context
 * and ad for onPaidEvent; the store one stores an event store and a map for apply. The untyped
 * fields are cast back on use, so calling the other role's method throws ClassCastException.
 */
package androidx.camera.core.processing;

import android.content.Context;
import android.database.Cursor;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Map;

import app.ads.InterstitialLoadCallback;
import app.ads.model.AdFormat;
import app.analytics.AdAnalytics;
import media.MediaControllerHolder;
import results.QueryResult;
import store.EventStore;
import store.QueryFunction;

/**
 * Two roles chosen by the constructor: the paid-event listener of a loaded interstitial, and the
 * mapper that reads an event-store cursor into the given map.
 */
public final class PaidEventOrRowMapper implements OnPaidEventListener, QueryFunction {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public PaidEventOrRowMapper(InterstitialLoadCallback loadCallback, Context context, InterstitialAd ad, int kind) {
        this.kind = kind;
        this.first = loadCallback;
        this.second = context;
        this.third = ad;
    }

    public PaidEventOrRowMapper(EventStore store, Map<Object, Object> rows, MediaControllerHolder holder, int kind) {
        this.kind = kind;
        this.first = store;
        this.second = rows;
        this.third = holder;
    }

    @Override
    public void onPaidEvent(AdValue value) {
        InterstitialLoadCallback loadCallback = (InterstitialLoadCallback) first;
        InterstitialAd ad = (InterstitialAd) third;
        // Every paid event goes to analytics with the ad's unit id, its mediation adapter and the
        // INTERSTITIAL format.
        AdAnalytics.logPaidEvent((Context) second, value, ad.getAdUnitId(),
                ad.getResponseInfo().getMediationAdapterClassName(), AdFormat.INTERSTITIAL,
                ad.getResponseInfo().getLoadedAdapterResponseInfo());
        String requestKey = loadCallback.host.requestKey;
        // The revenue log line is written only when the load callback's host has a request key.
        if (requestKey != null) {
            AdAnalytics.logRevenue(value, ad.getAdUnitId(), requestKey);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(Object value) {
        Cursor cursor = (Cursor) value;
        Map<Object, Object> rows = (Map<Object, Object>) second;
        // Column 0 is read as the key and column 1 as the value. A repeated key keeps the later
        // row, and an empty cursor returns the map unchanged.
        while (cursor.moveToNext()) {
            rows.put(cursor.getString(0), cursor.getString(1));
        }
        // Rows are added to the caller's own map, which the result then wraps.
        return new QueryResult(rows);
    }
}
