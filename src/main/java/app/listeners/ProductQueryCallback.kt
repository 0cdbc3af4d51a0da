package app.listeners

import android.util.Log
import app.ads3.BillingResult
import app.ads3.ProductDetails
import app.ads3.ProductDetailsListener
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.UpgradeToPremiumActivity

/**
 * ProductQueryCallback
 *
 * Callback class used to handle the results of product details queries.
 * It processes subscription (Monthly, Yearly) and in-app product (Lifetime)
 * information and updates the UI accordingly.
 */
class ProductQueryCallback(val activity: UpgradeToPremiumActivity, val action: Int): ProductDetailsListener {

    /**
     * Logic block for handling product details response.
     * - Action 0: Handles subscription products and updates plan pricing UI.
     * - Any other action: Handles lifetime/one-time products and updates lifetime pricing.
     */
    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>) {
        // Action 0 handles the subscription query and any other action handles the one-time
        // product query.
        when (action) {
            0 -> { // Subscription Details
                // Response code 0 is success. Any other code leaves the activity's state
                // unchanged, so isBillingReady stays false.
                if (billingResult.responseCode == 0) {
                    activity.isBillingReady = true // Signals that billing data is ready for use
                    // The list is stored in the order received. Purchases index it by
                    // selectedPlan.
                    activity.productDetailsList = productDetailsList
                    for (productDetails in productDetailsList) {
                        val productId = productDetails.productId
                        val subscriptionOfferDetails = productDetails.subscriptionOfferDetails
                        // Products without offers are skipped. The price shown comes from the
                        // first pricing phase of the first offer.
                        if (subscriptionOfferDetails != null && subscriptionOfferDetails.isNotEmpty()) {
                            // Extract formatted price from the first pricing phase
                            val formattedPrice = subscriptionOfferDetails[0]
                                .pricingPhases.pricingPhaseList[0]
                                .formattedPrice

                            // Match product ID to update corresponding UI elements on the main thread
                            if (productId.contains(activity.monthlyProductId)) {
                                // The match uses contains, not equality, and monthly is tested
                                // first. An id containing both product ids is therefore treated as
                                // monthly. Views are updated through runOnUiThread because the
                                // callback thread is not assumed to be the main thread.
                                activity.runOnUiThread(PlanPriceUpdater(activity, formattedPrice, 0))
                            } else if (productId.contains(activity.yearlyProductId)) {
                                activity.runOnUiThread(PlanPriceUpdater(activity, formattedPrice, 1))
                            }
                        }
                    }
                }
            }
            else -> { // Lifetime / One-Time Details
                if (billingResult.responseCode == 0) {
                    // This list is stored before the loop. The lifetime purchase later reads its
                    // entry at index 1.
                    activity.subscriptionDetails = productDetailsList
                    productDetailsList.forEach { Log.d("INAppPurches---->", it.toString()) }

                    for (productDetails in productDetailsList) {
                        val productId = productDetails.productId
                        val oneTimePurchaseOfferDetails = productDetails.oneTimePurchaseOfferDetails
                        // The real lifetime id is tested before the dummy id. Action 0 rebuilds
                        // the plan item, and action 1 sets the struck-through price.
                        if (productId.contains(activity.lifetimeProductId)) {
                            Log.d("LifeTime_Original", productDetails.toString())
                            activity.runOnUiThread(LifetimePriceUpdater(productDetails, activity, 0))
                        } else if (productId.contains(activity.lifetimeDummyProductId)) {
                            Log.d("LifeTime_Original_dummy", productDetails.toString())
                            activity.runOnUiThread(LifetimePriceUpdater(productDetails, activity, 1))
                        }
                    }
                }
            }
        }
    }
}
