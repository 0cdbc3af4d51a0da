package app.billing2

import android.content.Context
import com.facebook.internal.j_2

/** Logging of the purchases made through the billing client; events go to the log only. */
object BillingClientLogger {
    @JvmStatic
    fun startLogging(context: Context) {
        j_2.c("purchase logging started for " + context.packageName)
    }
}
