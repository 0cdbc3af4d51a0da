/*
 * Kotlin object whose JVM-static method only writes one fixed debug line.
 */
package app.billing2

import com.facebook.internal.AppLog

/** Tracking of the purchase screens (used when the billing client's logging is not on); goes to the log only. */
object PurchaseActivityTracker {
    @JvmStatic
    fun startTracking() {
        AppLog.debug("purchase activity tracking started")
    }
}
