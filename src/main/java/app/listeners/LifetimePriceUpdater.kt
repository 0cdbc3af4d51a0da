package app.listeners

import android.graphics.Paint
import android.util.Log
import app.ads3.ProductDetails
import app.launcher.PlanItem
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.UpgradeToPremiumActivity
import com.aldevan.os.androidtoiosapp.micontrolcenter.R

/**
 * LifetimePriceUpdater
 *
 * Runnable utilized in UpgradeToPremiumActivity to update the lifetime plan price in the UI.
 * Fetches the formatted price from the ProductDetails and updates the corresponding plan item.
 */
class LifetimePriceUpdater(val productDetails: ProductDetails, val activity: UpgradeToPremiumActivity, val action: Int) : Runnable {

    /**
     * Logic block for updating the lifetime price.
     * - Action 0: Replaces the lifetime plan item in the list and passes it to updatePlan.
     * - Any other action: Applies strikethrough to the lifetime price TextView and sets the price.
     */
    override fun run() {
        // Action 0 is for the real lifetime product and any other action is for the dummy product.
        when (action) {
            0 -> {
                try {
                    val priceDetails = productDetails.oneTimePurchaseOfferDetails
                    // Missing one-time offer details throw here. The catch below then leaves the
                    // plan list unchanged.
                    val formattedPrice = priceDetails!!.formattedPrice
                    val planDetailsList = activity.plans

                    // Rebuild the plan item for lifetime to include new price
                    planDetailsList.removeAt(2)
                    planDetailsList.add(
                        2,
                        PlanItem(
                            formattedPrice,
                            activity.getString(R.string.lifetime),
                            "This plan includes lorem ipsum is the dummy text for using content sit.",
                            false,
                            false,
                            activity.getString(R.string.save_40)
                        )
                    )
                    // Only the rebuilt lifetime item is passed on. The other plans are not
                    // refreshed.
                    UpgradeToPremiumActivity.updatePlan(activity, planDetailsList.get(2))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                try {
                    val oneTimeOfferDetails = productDetails.oneTimePurchaseOfferDetails
                    val formattedPrice = oneTimeOfferDetails!!.formattedPrice

                    Log.i("VVNNNNN", "Price $formattedPrice")

                    // Add strikethrough effect to the lifetime price text view
                    activity.binding.tvLifetimePrice.paintFlags = activity.binding.tvLifetimePrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                    try {
                        // A failure here is swallowed, so the strikethrough can remain without a
                        // new price.
                        activity.binding.tvLifetimePrice.setText(formattedPrice)
                    } catch (e: Exception) {
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.i("VVNNNNN", "Price " + Unit)
                    e.printStackTrace()
                }
            }
        }
    }
}
