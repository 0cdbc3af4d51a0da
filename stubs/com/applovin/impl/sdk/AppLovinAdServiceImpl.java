/* Stand-in for an AppLovin SDK internal (not served by any registry here; AppLovin is not present, so nothing is loaded or routed): the ad service. */
package com.applovin.impl.sdk;

import com.applovin.impl.h0_2;
import com.applovin.impl.sdk.ad.b_2;
import com.applovin.sdk.AppLovinAdLoadListener;

import org.json.JSONObject;

public class AppLovinAdServiceImpl {
    /** An ad was processed: with no SDK the listener is not called, as no ad exists. */
    public static void e(AppLovinAdServiceImpl service, AppLovinAdLoadListener listener, JSONObject response, h0_2 task, b_2 ad) {
    }
}
