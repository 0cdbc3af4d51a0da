package app.ads2

import android.os.Build
import android.webkit.WebView

import com.google.android.gms.internal.ads.d_2

class WebViewDestroyer(private val webView: WebView) : Runnable {

	/**
	 * Stops loading, clears the page and destroys the WebView.
	 */
	override fun run() {
		// Teardown errors are swallowed, so this Runnable never throws to whatever runs it.
		try {
			webView.stopLoading()
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				// Extra cleanup step available from API 29
				d_2.i(webView)
			}
			webView.loadUrl("about:blank")
			webView.destroy()
		} catch (t: Throwable) {
		}
	}
}
