/*
 * Tests drive the premium plans screen against a BillingClientImpl whose lastFlowParams records
 * the latest purchase launch. The open helper builds the screen with an "isFrom" extra and idles
 * the main looper so setup work has finished. The tests check the prices shown and the default
 * selection, which product a Purchase click passes on, and where Close or Back lead. The
 * destination depends only on "isFrom": "splash", "intro" or absent.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads3.BillingClientImpl;
import app.ads3.ProductDetailsEntry;
import app.billing.BillingState;

@RunWith(RobolectricTestRunner.class)
public class UpgradeToPremiumActivityTest {

    /**
     * A null from still puts the key in the intent with a null value; the screen then reads no
     * known origin.
     */
    private static UpgradeToPremiumActivity open(String from) {
        Intent intent = new Intent().putExtra("isFrom", from);
        UpgradeToPremiumActivity premium = Robolectric.buildActivity(UpgradeToPremiumActivity.class, intent).setup().get();
        // Idling runs the work posted during setup, so the prices are in place before any
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return premium;
    }

    @Test
    public void theHubOpensThePlansWithTheStorePrices() {
        MainScreenAct hub = Robolectric.buildActivity(MainScreenAct.class).setup().get();
        // The premium button on the main hub is the way into the plans screen.
        hub.binding.btnPremium.performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(UpgradeToPremiumActivity.class.getName(), next.getComponent().getClassName());

        // The screen is built from the hub's own intent, so it sees the same extras.
        UpgradeToPremiumActivity premium = Robolectric.buildActivity(UpgradeToPremiumActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Once prices have loaded, the progress view is hidden and the monthly card is shown and
        // selected by default.
        assertEquals(View.GONE, premium.binding.progressView.getVisibility());
        assertEquals(View.VISIBLE, premium.binding.monthlyCardView.getVisibility());
        assertEquals("$2.99", premium.binding.monthlyPriceView.getText().toString());
        assertEquals("Monthly", premium.binding.monthlyTitleView.getText().toString());
        assertEquals("$19.99", premium.binding.yearlyPriceView.getText().toString());
        assertEquals("$29.99", premium.binding.tvSalePriceLifetime.getText().toString());
        assertEquals("$49.99", premium.binding.tvLifetimePrice.getText().toString());
        // The lifetime full price of $49.99 is struck through next to the sale price of $29.99.
        assertTrue((premium.binding.tvLifetimePrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertTrue(premium.binding.rlMonthlySubscription.isSelected());
    }

    @Test
    public void buyingAPlanStartsTheFlowWhichStaysUnpaid() {
        UpgradeToPremiumActivity premium = open(null);
        // The cast gives access to lastFlowParams, the parameters of the most recent launch of the
        // billing flow.
        BillingClientImpl client = (BillingClientImpl) premium.billingClient;

        // Selecting the yearly row moves the selection mark away from monthly.
        premium.binding.rlYearlySubscription.performClick();
        assertTrue(premium.binding.ivSelectYearlySub.isSelected());
        assertFalse(premium.binding.ivSelectMonthlySub.isSelected());
        premium.binding.btnPurchase.performClick();
        ProductDetailsEntry entry = (ProductDetailsEntry) client.lastFlowParams.productDetailsParams.get(0);
        assertEquals("premium_yearly", entry.getDetails().productId);
        // The offer token is expected to be "offer-" followed by the product id.
        assertEquals("offer-premium_yearly", entry.offerToken);

        // Switching to lifetime and purchasing again replaces lastFlowParams, so entry 0 now names
        // the lifetime product.
        premium.binding.rlLifetimeSub.performClick();
        premium.binding.btnPurchase.performClick();
        entry = (ProductDetailsEntry) client.lastFlowParams.productDetailsParams.get(0);
        assertEquals("premium_lifetime", entry.getDetails().productId);
        // No purchase completes in this flow, so the billing state stays unpurchased and the
        // screen stays open.
        assertFalse(BillingState.getInstance().isPurchased());
        assertFalse(premium.isFinishing());
    }

    @Test
    public void closeAndBackGoOnWhereTheScreenWasOpenedFrom() {
        UpgradeToPremiumActivity fromSplash = open("splash");
        fromSplash.binding.tvClose.performClick();
        // When opened from the splash, Close goes on to LanguageAct and finishes.
        assertEquals(LanguageAct.class.getName(), shadowOf(fromSplash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(fromSplash.isFinishing());

        UpgradeToPremiumActivity fromIntro = open("intro");
        // When opened from the intro, the back dispatcher takes the same route as Close and leads
        // to InfoAct.
        fromIntro.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(InfoAct.class.getName(), shadowOf(fromIntro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(fromIntro.isFinishing());

        UpgradeToPremiumActivity fromHub = open(null);
        fromHub.binding.tvClose.performClick();
        // With no origin, Close only finishes and starts nothing.
        assertEquals(null, shadowOf(fromHub).getNextStartedActivity());
        assertTrue(fromHub.isFinishing());
    }
}
