/* Stand-in for Play Billing's internal helpers (not served in a form that takes the project's own app.ads3 types): response code names, logging, and result bundles. */
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.ads3.BillingResult;

public final class zze {
    private zze() {
    }

    /** The name of a billing response code, e.g. 3 -> "BILLING_UNAVAILABLE". */
    public static String zzi(int responseCode) {
        switch (responseCode) {
            case -3: return "SERVICE_TIMEOUT";
            case -2: return "FEATURE_NOT_SUPPORTED";
            case -1: return "SERVICE_DISCONNECTED";
            case 0: return "OK";
            case 1: return "USER_CANCELED";
            case 2: return "SERVICE_UNAVAILABLE";
            case 3: return "BILLING_UNAVAILABLE";
            case 4: return "ITEM_UNAVAILABLE";
            case 5: return "DEVELOPER_ERROR";
            case 6: return "ERROR";
            case 7: return "ITEM_ALREADY_OWNED";
            case 8: return "ITEM_NOT_OWNED";
            case 12: return "NETWORK_ERROR";
            default: return "RESULT_CODE_" + responseCode;
        }
    }

    /** The response code an activity result carries (6, ERROR, when it carries none). */
    public static Code zzf(Intent data, String tag) {
        Bundle extras = data == null ? null : data.getExtras();
        if (extras == null || !extras.containsKey("RESPONSE_CODE")) {
            zzl(tag, "Got null intent or no response code");
            return new Code(6);
        }
        Object value = extras.get("RESPONSE_CODE");
        if (value instanceof Integer) {
            return new Code((Integer) value);
        }
        if (value instanceof Long) {
            return new Code(((Long) value).intValue());
        }
        zzl(tag, "Unexpected type for bundle response code: " + value);
        return new Code(6);
    }

    public static void zzl(String tag, String message) {
        Log.w(tag, message);
    }

    public static void zzm(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    /** A result bundle: the result's code and message, with the reason it was made. */
    public static Bundle zzn(BillingResult result, int reason) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", result.responseCode);
        bundle.putString("DEBUG_MESSAGE", result.debugMessage);
        bundle.putInt("REASON", reason);
        return bundle;
    }

    public static Bundle zzo(BillingResult result, int reason, String details) {
        Bundle bundle = zzn(result, reason);
        bundle.putString("REASON_DETAILS", details);
        return bundle;
    }

    public static final class Code {
        public final int a;

        Code(int responseCode) {
            a = responseCode;
        }
    }
}
