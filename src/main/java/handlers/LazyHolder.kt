/*
 * Shares one main-looper Handler. Kotlin's lazy is synchronized by default, so all threads get the
 * same instance.
 */
package handlers

import android.os.Handler
import android.os.Looper

/** The main-thread handler, made on first use. */
object LazyHolder {
    @JvmField
    val handler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }

    /** Reading it makes the handler. */
    @JvmStatic
    val lazyValue: Handler
        get() = handler.value
}
