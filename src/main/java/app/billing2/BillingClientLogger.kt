/*
 * Kotlin object whose one JVM-static method writes a debug line naming the app's package.
 */
package app.billing2

import android.content.Context
import com.facebook.internal.AppLog

/** Logging of the purchases made through the billing client; events go to the log only. */
object BillingClientLogger {
    @JvmStatic
    fun startLogging(context: Context) {
        AppLog.debug("purchase logging started for " + context.packageName)
    }
}
