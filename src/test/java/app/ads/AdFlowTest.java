/*
 * Robolectric tests of the ad flow started from MainScreenAct. A native ad request that ends with
 * no ad must still move the screen on to its next activity. A consent update must report success
 * once and leave mobile ads initialised and enabled. A banner load failure or an interstitial show
 * failure with no callback must pass without throwing, and the show failure must also close the
 * loading dialog.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.MainScreenAct;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.ump.ConsentRequestParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.AdsConsentCallbacks;
import ads.ConsentUpdateListener;
import app.ads.config.LoadingAdDialog;
import app.controller.AdController;
import app.listeners.NativeAdCallback;

@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {

    @Test
    public void aNativeAdScreenGoesOnWithoutAnAd() {
        MainScreenAct hub = Robolectric.buildActivity(MainScreenAct.class).setup().get();
        // pendingAction 1 is set before the request; the test expects the flow to end with
        // NotificationSettingAct being started.
        hub.pendingAction = 1;
        AdController.getInstance().loadNativeAd(hub, "native_control_centter", R.layout.native_large,
                new NativeAdCallback(hub, 2));
        // Runs the work posted to the main looper so the ad load and its callback finish before
        // the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("NotificationSettingAct"));
    }

    @Test
    public void consentIsAskedOnceAndAdsStart() {
        MainScreenAct activity = Robolectric.buildActivity(MainScreenAct.class).setup().get();
        ConsentManager consentManager = new ConsentManager(activity);
        // A one-element array lets the anonymous callback count successes, which a plain local int
        // cannot do.
        int[] successes = {0};
        AdsConsentCallbacks callbacks = new AdsConsentCallbacks() {
            @Override
            public void onConsentSuccess() {
                successes[0]++;
            }

            @Override
            public void onConsentError(String error) {
            }
        };
        ConsentUpdateListener listener = new ConsentUpdateListener(consentManager, callbacks);
        // One listener serves as both the success and the failure listener of the consent update
        // request.
        consentManager.consentInformation.requestConsentInfoUpdate(activity,
                new ConsentRequestParameters.Builder().build(), listener, listener);
        shadowOf(Looper.getMainLooper()).idle();
        // Success is also called directly here, so the success path may be reached twice; the
        // count of 1 below checks that the result is sent only once.
        listener.onConsentInfoUpdateSuccess();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, successes[0]);
        assertTrue(consentManager.resultSent.get());
        assertTrue(consentManager.isMobileAdsInitialized.get());
        assertTrue(AdsManager.getInstance().adsEnabled);
    }

    @Test
    public void adsWithoutACallbackFailQuietlyAndCloseTheLoadingDialog() {
        MainScreenAct activity = Robolectric.buildActivity(MainScreenAct.class).setup().get();
        AdsManager adsManager = AdsManager.getInstance();
        // Error code 3 is no fill; with a null callback this call must return without throwing.
        new AdEventListener(adsManager, null, activity, "banner", 0)
                .onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));

        LoadingAdDialog dialog = new LoadingAdDialog(activity);
        dialog.show();
        // The open dialog is registered on the shared manager so that the show failure below can
        // find and dismiss it.
        adsManager.loadingDialog = dialog;
        try {
            new InterstitialCallback(new InterstitialLoadCallback(adsManager, activity, null), null)
                    .onAdFailedToShowFullScreenContent(new AdError(0, "Show failed.", "com.google.android.gms.ads"));
            assertFalse(dialog.isShowing());
        } finally {
            // Cleared in finally so the singleton drops this test's dialog even when the assertion
            // fails.
            adsManager.loadingDialog = null;
        }
    }
}
