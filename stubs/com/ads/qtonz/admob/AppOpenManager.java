/* Stand-in for the com.ads.qtonz ad library (not served by any registry here): the app-open ad manager; it shows no ad. Only the members the code calls. */
package com.ads.qtonz.admob;

public final class AppOpenManager {
    private static AppOpenManager instance;

    /** Whether an app-open ad may show on the next return to the app; the screens turn it off. */
    public boolean m;

    public static synchronized AppOpenManager d() {
        if (instance == null) instance = new AppOpenManager();
        return instance;
    }
}
