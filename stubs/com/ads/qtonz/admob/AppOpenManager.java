/* Stand-in for the com.ads.qtonz ad library's app-open ad manager (not served by any registry here): it holds the
   flags and state the app sets and reads; it shows no ad. */
package com.ads.qtonz.admob;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.ads.AdRequest;

public class AppOpenManager {
    private static AppOpenManager instance;

    /** Set true to keep the app-open ad from showing on the next resume. */
    public boolean m;
    /** Set when an ad was clicked, so the return from it shows no app-open ad. */
    public boolean o;
    public boolean adClicked;
    public boolean interstitialShowing;
    /** The loading dialog shown over an app-open ad. */
    public Dialog r;
    /** The activity an app-open ad was last shown over. */
    public Activity h_3;
    /** The splash app-open ad unit. */
    public String g;

    public static synchronized AppOpenManager d() {
        if (instance == null) {
            instance = new AppOpenManager();
        }
        return instance;
    }

    public static AppOpenManager getInstance() {
        return d();
    }

    /** Shows the loaded app-open ad over the activity; none is ever loaded here, so the screen goes on at once. */
    public void f(Activity activity, app.callbacks.AdCallback callback) {
        callback.onNextAction();
    }

    /** The request an app-open ad is loaded with. */
    public AdRequest c() {
        return new AdRequest.Builder().build();
    }
}
