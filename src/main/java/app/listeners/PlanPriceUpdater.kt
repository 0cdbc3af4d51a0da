/*
 * Puts a store price into the premium screen's plan list and views. For kind 0 it replaces entry 0
 * of activity.plans with a new PlanItem carrying the price and the monthly title; for any other
 * kind it replaces entry 1 with the yearly title. It then hides progressView and copies the new
 * price and title into the matching views. Exceptions are caught and printed, so a list that is
 * too short leaves the screen unchanged.
 */
package app.listeners

import android.util.Log
import android.view.View
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.UpgradeToPremiumActivity
import com.aldevan.os.androidtoiosapp.micontrolcenter.R
import app.launcher.PlanItem

/**
 * [Runnable] that puts a store price into the monthly ([kind] 0) or yearly
 * plan of the upgrade-to-premium screen and shows it.
 */
class PlanPriceUpdater(
    val activity: UpgradeToPremiumActivity,
    val price: String,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                try {
                    val plans = activity.plans
                    // Removing and re-inserting at index 0 swaps the entry in place and keeps the
                    // yearly plan at index 1; an empty list throws IndexOutOfBoundsException here,
                    // before any view changes.
                    plans.removeAt(0)
                    val plan =
                        PlanItem(price, activity.getString(R.string.monthly), "This plan includes lorem ipsum is the dummy text for using content sit.", true,
                            true
                        )
                    plans.add(0, plan)
                    // This reads back the PlanItem just inserted, so the views show the price
                    // passed in.
                    val monthlyPlan = plans[0]
                    activity.binding.progressView.visibility = View.GONE
                    activity.binding.monthlyPriceView.text = monthlyPlan.price
                    activity.binding.monthlyTitleView.text = monthlyPlan.title
                    activity.binding.monthlyTitleView.isSelected = true
                    // Only the monthly branch makes its card visible.
                    activity.binding.monthlyCardView.visibility = View.VISIBLE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                try {
                    val plans = activity.plans
                    // The list needs at least two entries; with one, removeAt(1) throws and the
                    // catch leaves the views as they were.
                    plans.removeAt(1)
                    val plan = PlanItem(
                        price,
                        activity.getString(R.string.yearly),
                        "This plan includes lorem ipsum is the dummy text for using content sit.",
                        true,
                        true
                    )
                    plans.add(1, plan)

                    Log.d("plans------>", plans[1].toString())
                    val yearlyPlan = plans[1]
                    activity.binding.progressView.visibility = View.GONE
                    activity.binding.yearlyPriceView.text = yearlyPlan.price
                    activity.binding.yearlyTitleView.text = yearlyPlan.title
                    // The yearly branch sets the price and title but leaves the yearly card's
                    // visibility unchanged.
                    activity.binding.yearlyTitleView.isSelected = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
