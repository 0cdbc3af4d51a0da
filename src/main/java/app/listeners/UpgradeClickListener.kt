/*
 * Routes each tap on the premium upgrade screen by the action number given at construction: 0
 * leaves the screen, 1 to 3 pick a plan, 4 starts a purchase, and 5 or any other value opens the
 * terms or privacy page. Plan taps only write isLifetimeSelected and selectedPlan on the activity
 * and restyle the plan rows. The purchase tap later reads those fields together with the product
 * lists that the product-query callbacks stored on the activity. All state is shared through the
 * activity, so a purchase works only after the matching product query has filled those lists.
 */
package app.listeners

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import app.ads3.BillingFlowParamsBuilder
import app.builders.ProductParamsBuilder
import com.google.common.collect.ImmutableList
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.InfoAct
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.LanguageAct
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.UpgradeToPremiumActivity
import com.aldevan.os.androidtoiosapp.micontrolcenter.R

/**
 * UpgradeClickListener
 *
 * Click listener for the UpgradeToPremiumActivity.
 * Handles the close button, selection of the subscription options (Monthly, Yearly, Lifetime),
 * the purchase button and the legal links (Terms, Privacy).
 */
class UpgradeClickListener(val activity: UpgradeToPremiumActivity, val action: Int): View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> { // Close / Skip Button
                // launchSource decides where closing leads: "intro" goes on to InfoAct, "splash"
                // goes to LanguageAct, and any other value just finishes this screen.
                if (activity.launchSource.equals("intro")) {
                    activity.startActivity(Intent(activity, InfoAct::class.java))
                    activity.finish()
                } else if (activity.launchSource.equals("splash")) {
                    activity.startActivity(Intent(activity, LanguageAct::class.java))
                    activity.finish()
                } else {
                    activity.finish()
                }
            }
            1 -> { // Monthly Subscription Selection
                // Monthly is plan 0 and yearly is plan 1. These numbers index productDetailsList
                // directly at purchase time, so they must match the order of the subscription
                // query results.
                activity.isLifetimeSelected = false
                activity.selectedPlan = 0
                // The tapped plan's row, check icon, price and title are passed first, followed by
                // the other two plans' views in the same four-view order; the yearly and lifetime
                // taps follow the same pattern.
                activity.updatePlanSelection(
                    activity.binding.rlMonthlySubscription, activity.binding.ivSelectMonthlySub, activity.binding.tvTotalMonthlyPrice, activity.binding.tvMonthly,
                    activity.binding.rlYearlySubscription, activity.binding.ivSelectYearlySub, activity.binding.tvTotalYearlyPrice, activity.binding.tvYearly,
                    activity.binding.rlLifetimeSub, activity.binding.ivSelectLifetimeSub, activity.binding.tvSalePriceLifetime, activity.binding.tvLifetime
                )
            }
            2 -> { // Yearly Subscription Selection
                activity.isLifetimeSelected = false
                activity.selectedPlan = 1
                activity.updatePlanSelection(
                    activity.binding.rlYearlySubscription, activity.binding.ivSelectYearlySub, activity.binding.tvTotalYearlyPrice, activity.binding.tvYearly,
                    activity.binding.rlLifetimeSub, activity.binding.ivSelectLifetimeSub, activity.binding.tvSalePriceLifetime, activity.binding.tvLifetime,
                    activity.binding.rlMonthlySubscription, activity.binding.ivSelectMonthlySub, activity.binding.tvTotalMonthlyPrice, activity.binding.tvMonthly
                )
            }
            3 -> { // Lifetime Subscription Selection
                // Lifetime leaves selectedPlan unchanged. The purchase tap checks
                // isLifetimeSelected first, so the old index is not used while lifetime is chosen.
                activity.isLifetimeSelected = true
                activity.updatePlanSelection(
                    activity.binding.rlLifetimeSub, activity.binding.ivSelectLifetimeSub, activity.binding.tvSalePriceLifetime, activity.binding.tvLifetime,
                    activity.binding.rlYearlySubscription, activity.binding.ivSelectYearlySub, activity.binding.tvTotalYearlyPrice, activity.binding.tvYearly,
                    activity.binding.rlMonthlySubscription, activity.binding.ivSelectMonthlySub, activity.binding.tvTotalMonthlyPrice, activity.binding.tvMonthly
                )
            }
            4 -> { // Purchase / Start Trial Button
                // Only the subscription path is guarded by isBillingReady; the lifetime path reads
                // subscriptionDetails directly.
                if (activity.isLifetimeSelected) {
                    // Lifetime Purchase Logic
                    val productParamsBuilder = ProductParamsBuilder(3, 0)
                    // subscriptionDetails is filled by the one-time product query. It must be set
                    // and hold at least two entries, since the lifetime product is read from
                    // position 1; otherwise the !! or the index throws.
                    val lifetimeDetails = activity.subscriptionDetails!![1]
                    productParamsBuilder.productDetails = lifetimeDetails
                    // A one-time offer supplies its own offer token
                    if (lifetimeDetails.oneTimePurchaseOfferDetails != null) {
                        val lifetimeOfferToken = lifetimeDetails.oneTimePurchaseOfferDetails!!.offerToken
                        if (lifetimeOfferToken != null) {
                            productParamsBuilder.offerToken = lifetimeOfferToken
                        }
                    }
                    val purchaseParamsList = listOf(productParamsBuilder.build())
                    // The one-element parameter list is copied into an ArrayList for the flow
                    // parameters, and the billing flow is then launched on this activity.
                    val billingFlowParamsBuilder = BillingFlowParamsBuilder()
                    billingFlowParamsBuilder.productDetailsParamsList = ArrayList(purchaseParamsList)
                    val billingFlowParams = billingFlowParamsBuilder.build()
                    activity.billingClient.launchBillingFlow(activity, billingFlowParams)
                } else {
                    // Subscription Logic (Monthly/Yearly)
                    if (activity.isBillingReady) {
                        // selectedPlan indexes the list in query order, so 1 reads the second
                        // subscription returned. A list shorter than selectedPlan + 1 throws
                        // IndexOutOfBoundsException.
                        val selectedProductPosition = activity.selectedPlan
                        val productDetailsList = activity.productDetailsList.toMutableList()
                        val subscriptionOfferDetails = productDetailsList[selectedProductPosition].subscriptionOfferDetails

                        val productParamsBuilder = ProductParamsBuilder(3, 0)
                        val productDetails = productDetailsList[selectedProductPosition]
                        productParamsBuilder.productDetails = productDetails
                        // Any one-time token set here is overwritten further down by the token of
                        // the first subscription offer.
                        if (productDetails.oneTimePurchaseOfferDetails != null) {
                            val oneTimeOfferToken = productDetails.oneTimePurchaseOfferDetails!!.offerToken
                            if (oneTimeOfferToken != null) {
                                productParamsBuilder.offerToken = oneTimeOfferToken
                            }
                        }
                        val offerToken = productDetailsList[selectedProductPosition].subscriptionOfferDetails!![0].offerToken
                        // Only the first subscription offer is used. A null or empty token throws
                        // IllegalArgumentException, which this method does not catch.
                        if (TextUtils.isEmpty(offerToken)) {
                            throw IllegalArgumentException("offerToken can not be empty")
                        }
                        productParamsBuilder.offerToken = offerToken

                        val productDetailsParamsList = ImmutableList.of(productParamsBuilder.build())
                        val billingFlowParamsBuilder = BillingFlowParamsBuilder()
                        billingFlowParamsBuilder.productDetailsParamsList = ArrayList(productDetailsParamsList)
                        val billingFlowParams = billingFlowParamsBuilder.build()

                        activity.billingClient.launchBillingFlow(activity, billingFlowParams)
                    } else {
                        // Shown while the subscription query has not succeeded, since only a
                        // response code of 0 sets isBillingReady.
                        Toast.makeText(activity, "Sorry server not connected!", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            5 -> { // Terms of Service Link
                // startActivity throws when no app can handle the view intent. The catch then
                // shows the privacy_err toast, the same message the privacy link uses.
                try {
                    val termsIntent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse("https://terms.example/home") }
                    activity.startActivity(termsIntent)
                } catch (e: Exception) {
                    Toast.makeText(activity, activity.getString(R.string.privacy_err), Toast.LENGTH_SHORT).show()
                    e.printStackTrace()
                }
            }
            else -> { // Default: Privacy Policy Link
                // Every action number outside 0 to 5 lands here and opens the privacy policy page.
                try {
                    val privacyIntent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse("https://policy.example/home") }
                    activity.startActivity(privacyIntent)
                } catch (e: Exception) {
                    Toast.makeText(activity, activity.getString(R.string.privacy_err), Toast.LENGTH_SHORT).show()
                    e.printStackTrace()
                }
            }
        }
    }
}
