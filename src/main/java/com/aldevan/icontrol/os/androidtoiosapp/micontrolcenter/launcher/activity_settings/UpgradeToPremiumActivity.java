/*
 * Shows the premium plans and connects to billing. onCreate builds three PlanItem rows and gives
 * each control an UpgradeClickListener with its own kind, from 0 for close through 6 for privacy.
 * It routes Back to BackPressHandler and preselects the monthly plan by simulating a tap. The
 * billing client is then started with a BillingPurchaseListener and ended in onDestroy. The
 * helpers below only change views: updatePlanSelection sets the selected state on the three plans'
 * views, and updatePlan writes the lifetime plan's title and price.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import java.util.ArrayList;
import java.util.List;

import app.ads3.BillingClient;
import app.ads3.BillingClientImpl;
import app.ads3.ProductDetails;
import app.billing.BillingPurchaseListener;
import app.launcher.PlanItem;
import app.listeners.BackPressHandler;
import app.listeners.UpgradeClickListener;
import databinding.ActPremiumBinding;

/**
 * The premium screen: monthly, yearly and lifetime plans with the store's prices, a purchase
 * button, terms and privacy links, close. The extra "isFrom" tells where it was opened from
 * ("intro" or "splash" go on to the next first-run screen when it closes).
 */
public class UpgradeToPremiumActivity extends AppCompatActivity {
    public ActPremiumBinding binding;
    public BillingClient billingClient;
    public String launchSource;
    public final String monthlyProductId = "premium_monthly";
    public final String yearlyProductId = "premium_yearly";
    public final String lifetimeProductId = "premium_lifetime";
    /** The lifetime plan's full price, shown struck through. */
    public final String lifetimeDummyProductId = "premium_full_price";
    public List<PlanItem> plans;
    public boolean isBillingReady;
    public boolean isLifetimeSelected;
    /** Index into productDetailsList: 0 monthly, 1 yearly. */
    public int selectedPlan;
    /**
     * Starts empty, so code that reads it before the store answers sees no products rather than
     * null.
     */
    public List<ProductDetails> productDetailsList = new ArrayList<>();
    public List<ProductDetails> subscriptionDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActPremiumBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        String from = getIntent().getStringExtra("isFrom");
        // launchSource is never null: a missing extra is stored as "".
        launchSource = from == null ? "" : from;
        plans = new ArrayList<>();
        plans.add(new PlanItem("", getString(R.string.monthly), "", true, true, null));
        plans.add(new PlanItem("", getString(R.string.yearly), "", true, true, null));
        plans.add(new PlanItem("", getString(R.string.lifetime), "", false, false, null));

        binding.tvClose.setOnClickListener(new UpgradeClickListener(this, 0));
        binding.rlMonthlySubscription.setOnClickListener(new UpgradeClickListener(this, 1));
        binding.rlYearlySubscription.setOnClickListener(new UpgradeClickListener(this, 2));
        binding.rlLifetimeSub.setOnClickListener(new UpgradeClickListener(this, 3));
        binding.btnPurchase.setOnClickListener(new UpgradeClickListener(this, 4));
        binding.tvTerms.setOnClickListener(new UpgradeClickListener(this, 5));
        binding.tvPrivacy.setOnClickListener(new UpgradeClickListener(this, 6));
        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this));
        // Runs the monthly card's listener (kind 1) as if tapped, so a plan is chosen before any
        // store data arrives.
        binding.rlMonthlySubscription.performClick();

        // Connects only after the views and listeners exist, so a reply from the billing listener
        // has them to update.
        billingClient = new BillingClientImpl(this);
        billingClient.startConnection(new BillingPurchaseListener(this));
    }

    @Override
    protected void onDestroy() {
        // The connection opened in onCreate is closed here, before the superclass tears the
        // activity down.
        billingClient.endConnection();
        super.onDestroy();
    }

    /** Marks the first plan's views chosen and the other two plans' views not. */
    public void updatePlanSelection(RelativeLayout card, ImageView check, TextView total, TextView name,
                                    RelativeLayout otherCard, ImageView otherCheck, TextView otherTotal, TextView otherName,
                                    RelativeLayout lastCard, ImageView lastCheck, TextView lastTotal, TextView lastName) {
        // For example, picking yearly passes yearly's card, check, total and name first and the
        // monthly and lifetime views after, which leaves only yearly selected.
        markPlan(true, card, check, total, name);
        markPlan(false, otherCard, otherCheck, otherTotal, otherName);
        markPlan(false, lastCard, lastCheck, lastTotal, lastName);
    }

    private static void markPlan(boolean chosen, RelativeLayout card, ImageView check, TextView total, TextView name) {
        // setSelected drives the selected-state drawables and colours of each of the four views.
        card.setSelected(chosen);
        check.setSelected(chosen);
        total.setSelected(chosen);
        name.setSelected(chosen);
    }

    /** Shows the lifetime plan's name and price. */
    public static void updatePlan(UpgradeToPremiumActivity activity, PlanItem plan) {
        // Only the lifetime views change here; the monthly and yearly rows are left as they are.
        activity.binding.tvLifetime.setText(plan.getTitle());
        activity.binding.tvSalePriceLifetime.setText(plan.getPrice());
    }
}
