package app.billing2

import com.facebook.internal.j_2

/** Tracking of the purchase screens (used when the billing client's logging is not on); goes to the log only. */
object PurchaseActivityTracker {
    @JvmStatic
    fun startTracking() {
        j_2.c("purchase activity tracking started")
    }
}
