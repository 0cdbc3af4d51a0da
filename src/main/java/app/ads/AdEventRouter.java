package app.ads;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import com.applovin.impl.a0_2;
import com.applovin.impl.cc;
import com.applovin.impl.dc;
import com.applovin.impl.h0_2;
import com.applovin.impl.kb;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.x_2;
import com.applovin.impl.z_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import media.MediaControllerHolder;
import app.analytics.AdAnalytics;
import app.ads.model.AdFormat;
import app.callbacks.AdCallback;

import store.QueryFunction;
import store.EventStore;
import results.QueryResult;

import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

/**
 * Shared callback holding up to four captured values; {@code kind} selects the branch in
 * {@link #onPaidEvent(AdValue)}.
 */
public final class AdEventRouter
        implements NativeAd.OnNativeAdLoadedListener, OnPaidEventListener, com.applovin.impl.sdk.d_2.a_2,
        com.applovin.impl.sdk.c.c_2, dc.a_2, com.applovin.impl.r_2.b_2, QueryFunction, Continuation {
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;

    /**
     * Fills the four slots in parameter order. onPaidEvent, apply, then and the a(...) overrides
     * cast each slot to a fixed type, so a router built for one role throws ClassCastException if
     * used for another.
     */
    public AdEventRouter(int kind, Object primary, Object secondary, Object tertiary, Object quaternary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    /**
     * Passes the four slots in order, with the activity last, so primary through quaternary must
     * hold the types cast here.
     */
    @Override
    public void a(Activity activity) {
        x_2.b((cc) primary, (z_2) secondary, (a0_2) tertiary, (com.applovin.impl.sdk.j_2) quaternary, (MaxDebuggerAdUnitDetailActivity) activity);
    }

    /**
     * The slots are not filled in parameter order: nativeAd goes to secondary, context to tertiary
     * and adUnitId to quaternary. This matches the reads in onPaidEvent.
     */
    public AdEventRouter(Object primary, Context context, String adUnitId, NativeAd nativeAd, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.tertiary = context;
        this.quaternary = adUnitId;
        this.secondary = nativeAd;
    }

    /**
     * The slots are passed first and the callback arguments last. primary must be an x_2 instance.
     */
    @Override
    public void a(kb item, cc adUnit) {
        x_2.a((x_2) primary, (com.applovin.impl.sdk.j_2) secondary,
                (z_2) tertiary, (a0_2) quaternary,
                item, adUnit);
    }

    @Override
    public void a(com.applovin.impl.sdk.ad.b_2 ad) {
        AppLovinAdServiceImpl.e((AppLovinAdServiceImpl) primary, (AppLovinAdLoadListener) secondary, (JSONObject) tertiary,
                (h0_2) quaternary, ad);
    }

    @Override
    public void a(com.applovin.impl.sdk.ad.b_2 ad, String text) {
        com.applovin.impl.sdk.d_2.c((com.applovin.impl.sdk.d_2) primary, (com.applovin.impl.sdk.d_2.a_2) secondary,
                (com.applovin.impl.sdk.c.a_2) tertiary, (h0_2) quaternary, ad, text);
    }

    /**
     * value must be an SQLiteDatabase. The query runs with no bind arguments, so the SQL in
     * quaternary must contain no ? placeholders.
     */
    @Override
    public Object apply(Object value) {
        EventStore store = (EventStore) primary;
        String sql = (String) this.quaternary;
        Map map = (Map) this.secondary;
        MediaControllerHolder holder = (MediaControllerHolder) this.tertiary;
        SQLiteDatabase database = (SQLiteDatabase) value;
        Cursor cursor = database.rawQuery(sql, new String[0]);
        androidx.camera.core.processing.g_2 mapper = new androidx.camera.core.processing.g_2(store, map, holder, 5);
        // The cursor and the mapper built from store, map and holder both go to
        // EventStore.withCursor, and its result is cast to QueryResult.
        return (QueryResult) EventStore.withCursor(cursor, mapper);
    }

    @Override
    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
        AdsManager adsManager = (AdsManager) this.primary;
        AdCallback adCallback = (AdCallback) this.secondary;
        Context context = (Context) this.tertiary;
        String adUnitId = (String) this.quaternary;
        // The caller gets the ad before the paid-event listener is attached.
        adCallback.onNativeAdReady(nativeAd);
        // Kind 1 makes onPaidEvent read primary as AdsManager rather than NativeAdLoadListener.
        nativeAd.setOnPaidEventListener(new AdEventRouter(adsManager, context, adUnitId, nativeAd, 1));
    }

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        // Both branches log the paid event with the NATIVE format.
        AdFormat adFormat = AdFormat.NATIVE;
        Object adObject = this.secondary;
        Object unitObject = this.quaternary;
        Object contextObject = this.tertiary;
        Object owner = this.primary;
        // Every kind except 1, including 0, takes the default branch and needs a
        // NativeAdLoadListener in primary. The paid event is always logged. Revenue is logged only
        // when a request key is set.
        switch (this.kind) {
            default:
                NativeAdLoadListener loadListener = (NativeAdLoadListener) owner;
                Context context = (Context) contextObject;
                String adUnitId = (String) unitObject;
                NativeAd nativeAd = (NativeAd) adObject;
                AdAnalytics.logPaidEvent(context, adValue, adUnitId, nativeAd.getResponseInfo().getMediationAdapterClassName(), adFormat, nativeAd.getResponseInfo().getLoadedAdapterResponseInfo());
                String requestKey = loadListener.adsManager.requestKey;
                if (requestKey != null) {
                    AdAnalytics.logRevenue(adValue, adUnitId, requestKey);
                }
                return;
            case 1:
                AdsManager adsManager = (AdsManager) owner;
                Context managerContext = (Context) contextObject;
                String managerAdUnitId = (String) unitObject;
                NativeAd managerNativeAd = (NativeAd) adObject;
                AdAnalytics.logPaidEvent(managerContext, adValue, managerAdUnitId, managerNativeAd.getResponseInfo().getMediationAdapterClassName(), adFormat, managerNativeAd.getResponseInfo().getLoadedAdapterResponseInfo());
                String managerRequestKey = adsManager.requestKey;
                if (managerRequestKey != null) {
                    AdAnalytics.logRevenue(adValue, managerAdUnitId, managerRequestKey);
                }
        }
    }

    /**
     * The arriving task is passed last, after the two stored tasks and the date.
     */
    @Override
    public Object then(Task result) {
        return ConfigFetchHandler.a((ConfigFetchHandler) this.primary, (Task) this.secondary,
                (Task) this.tertiary, (Date) this.quaternary, result);
    }
}
