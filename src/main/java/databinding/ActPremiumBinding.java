/*
 * Inflates act_premium detached and resolves every view once in the constructor. The views fall
 * into one row each for the monthly, yearly and lifetime plans, plus the close, progress,
 * purchase, terms and privacy views. The caller reads the public final fields directly, and each
 * call to inflate gives a fresh tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

/** View binding of act_premium (the premium screen), written by hand. */
public final class ActPremiumBinding {
    public final View root;
    public final TextView tvClose;
    public final ProgressBar progressView;
    /**
     * Only the monthly plan has a CardView field; the yearly and lifetime rows are reached through
     * their RelativeLayouts.
     */
    public final CardView monthlyCardView;
    public final RelativeLayout rlMonthlySubscription;
    public final ImageView ivSelectMonthlySub;
    public final TextView monthlyTitleView;
    public final TextView monthlyPriceView;
    public final TextView tvTotalMonthlyPrice;
    public final TextView tvMonthly;
    public final RelativeLayout rlYearlySubscription;
    public final ImageView ivSelectYearlySub;
    public final TextView yearlyTitleView;
    public final TextView yearlyPriceView;
    public final TextView tvTotalYearlyPrice;
    public final TextView tvYearly;
    public final RelativeLayout rlLifetimeSub;
    public final ImageView ivSelectLifetimeSub;
    public final TextView tvLifetime;
    public final TextView tvLifetimePrice;
    public final TextView tvSalePriceLifetime;
    public final TextView btnPurchase;
    public final TextView tvTerms;
    public final TextView tvPrivacy;

    /**
     * All lookups run here, once; findViewById returns null for an id missing from act_premium,
     * and that field then stays null for the binding's life.
     */
    private ActPremiumBinding(View root) {
        this.root = root;
        tvClose = root.findViewById(R.id.tvClose);
        progressView = root.findViewById(R.id.progressView);
        monthlyCardView = root.findViewById(R.id.monthlyCardView);
        // Monthly plan: row layout, selection image, title, price, total and label, in the same
        // order as the yearly group below.
        rlMonthlySubscription = root.findViewById(R.id.rlMonthlySubscription);
        ivSelectMonthlySub = root.findViewById(R.id.ivSelectMonthlySub);
        monthlyTitleView = root.findViewById(R.id.monthlyTitleView);
        monthlyPriceView = root.findViewById(R.id.monthlyPriceView);
        tvTotalMonthlyPrice = root.findViewById(R.id.tvTotalMonthlyPrice);
        tvMonthly = root.findViewById(R.id.tvMonthly);
        // The yearly group mirrors the monthly one, field for field, apart from the card.
        rlYearlySubscription = root.findViewById(R.id.rlYearlySubscription);
        ivSelectYearlySub = root.findViewById(R.id.ivSelectYearlySub);
        yearlyTitleView = root.findViewById(R.id.yearlyTitleView);
        yearlyPriceView = root.findViewById(R.id.yearlyPriceView);
        tvTotalYearlyPrice = root.findViewById(R.id.tvTotalYearlyPrice);
        tvYearly = root.findViewById(R.id.tvYearly);
        // The lifetime row differs: it has a label, a price and a sale price, and no title or
        // total field.
        rlLifetimeSub = root.findViewById(R.id.rlLifetimeSub);
        ivSelectLifetimeSub = root.findViewById(R.id.ivSelectLifetimeSub);
        tvLifetime = root.findViewById(R.id.tvLifetime);
        tvLifetimePrice = root.findViewById(R.id.tvLifetimePrice);
        tvSalePriceLifetime = root.findViewById(R.id.tvSalePriceLifetime);
        // The purchase button and the terms and privacy texts sit outside the plan rows.
        btnPurchase = root.findViewById(R.id.btnPurchase);
        tvTerms = root.findViewById(R.id.tvTerms);
        tvPrivacy = root.findViewById(R.id.tvPrivacy);
    }

    public static ActPremiumBinding inflate(LayoutInflater inflater) {
        // The root is not attached, so its layout_ attributes from the XML are not applied and the
        // caller must attach it.
        return new ActPremiumBinding(inflater.inflate(R.layout.act_premium, null, false));
    }
}
