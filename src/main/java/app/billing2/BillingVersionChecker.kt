package app.billing2

import android.content.pm.PackageManager
import app.crash.CrashReporter
import com.facebook.internal.r_2
import com.facebook.internal.t_2
import com.facebook.w_2
import java.util.concurrent.atomic.AtomicBoolean

object BillingVersionChecker {
    @JvmField
    val started = AtomicBoolean(false)

    @JvmStatic
    fun init() {
        if (CrashReporter.isCrashing(BillingVersionChecker::class.java)) {
            return
        }
        try {
            // Nothing below runs unless started is already true.
            if (started.get()) {
                if (hasBillingLibrary()) {
                    // The return below keeps the two paths exclusive: logging starts only when
                    // both checks pass, otherwise purchase tracking starts instead.
                    if (t_2.c(r_2.IapLoggingLib2)) {
                        BillingClientLogger.startLogging(w_2.a())
                        return
                    }
                }
                PurchaseActivityTracker.startTracking()
            }
        } catch (throwable: Throwable) {
            // Any Throwable is reported here so init never throws to its caller.
            CrashReporter.logError(BillingVersionChecker::class.java, throwable)
        }
    }

    // True when the billing client version declared in the manifest meta-data has a major version of at least 2
    fun hasBillingLibrary(): Boolean {
        if (CrashReporter.isCrashing(this)) {
            return false
        }
        try {
            val context = w_2.a()
            // Example: "5.2.1" gives "5", and 5 >= 2 is true.
            // "1.1" gives false, and a missing key gives false.
            return context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData.getString("com.google.android.play.billingclient.version")?.split(".", limit = 3)?.get(0)?.toInt()?.let { it >= 2 } ?: false
        } catch (e: Exception) {
            // Null metaData, an unknown package or a non-numeric major version all give false
            // without being reported.
            return false
        } catch (throwable: Throwable) {
            CrashReporter.logError(this, throwable)
            return false
        }
    }
}
