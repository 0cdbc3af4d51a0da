/*
 * Listens for billing-client connection events on the premium upgrade screen. On response code 0
 * it runs two purchase-history queries on the activity's billing client, one for the monthly and
 * yearly subscriptions and one for two one-time products. Any other code does nothing, and a lost
 * connection only shows a toast.
 */
package app.billing

import android.support.v4.media.session.g_2
import android.widget.Toast

import app.ads3.BillingResult
import app.ads3.BillingClientStateListener
import app.ads3.KeyValueList

import app.builders.ProductParamsBuilder

import app.listeners.ProductQueryCallback

import app.provider.ValueProvider

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.UpgradeToPremiumActivity

class BillingPurchaseListener(val activity: Any?) : BillingClientStateListener, ValueProvider {

	override fun get(): Any? = activity

	override fun onBillingSetupFinished(billingResult: BillingResult) {
		if (billingResult.responseCode == 0) {
			// The held activity must be an UpgradeToPremiumActivity; any other type makes this
			// cast throw ClassCastException.
			val activity = activity as UpgradeToPremiumActivity

			// Subscription products
			val productList = arrayListOf(
				ProductParamsBuilder(4, 0).apply {
					productId = activity.monthlyProductId
					productType = "subs"
				}.build(),
				ProductParamsBuilder(4, 0).apply {
					productId = activity.yearlyProductId
					productType = "subs"
				}.build()
			)

			val paramsBuilder = g_2(null as Any?)
			paramsBuilder.k(productList)
			// Throws IllegalArgumentException, ending setup handling, if the builder holds no
			// product list after k.
			if (paramsBuilder.c_3 == null) {
				throw IllegalArgumentException("Product list must be set to a non empty list.")
			}
			val params = KeyValueList(paramsBuilder)

			activity.billingClient.queryPurchaseHistory(params, ProductQueryCallback(activity, 0))

			// One-time products
			val inappList = arrayListOf(
				ProductParamsBuilder(4, 0).apply {
					productId = activity.lifetimeDummyProductId
					productType = "inapp"
				}.build(),
				ProductParamsBuilder(4, 0).apply {
					productId = activity.lifetimeProductId
					productType = "inapp"
				}.build()
			)

			val inappParamsBuilder = g_2(null as Any?)
			inappParamsBuilder.k(inappList)
			if (inappParamsBuilder.c_3 == null) {
				throw IllegalArgumentException("Product list must be set to a non empty list.")
			}
			val paramsList = KeyValueList(inappParamsBuilder)

			// The one-time query passes 1 to its callback where the subscription query passed 0,
			// the only difference between the two callbacks.
			activity.billingClient.queryPurchaseHistory(paramsList, ProductQueryCallback(activity, 1))
		}
	}

	/**
	 * Called when the connection to the billing service is lost.
	 */
	override fun onBillingServiceDisconnected() {
		Toast.makeText(activity as UpgradeToPremiumActivity, "InAppPur Disconnection", Toast.LENGTH_SHORT).show()
	}
}
