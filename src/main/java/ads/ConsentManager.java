package ads;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;

import java.util.concurrent.atomic.AtomicBoolean;

/** The consent state of one screen: the UMP consent information and whether ads were set up. */
public final class ConsentManager {
    public final Activity activity;
    public ConsentInformation consentInformation;
    public final AtomicBoolean isMobileAdsInitialized = new AtomicBoolean(false);

    public ConsentManager(Activity activity) {
        this.activity = activity;
    }

    public static void initializeMobileAds(Activity activity) {
        MobileAds.initialize(activity, status -> { });
    }
}
