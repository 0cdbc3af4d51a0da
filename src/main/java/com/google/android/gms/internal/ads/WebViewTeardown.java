/*
 * Static helper that clears a WebView's render-process client by passing null. It is meant for a
 * WebView that is being destroyed.
 */
package com.google.android.gms.internal.ads;

import android.webkit.WebView;

/** WebView teardown helper of the ad views. */
public final class WebViewTeardown {
    private WebViewTeardown() {
    }

    /** Drops the render-process client (API 29+), so the destroyed WebView holds no callback. */
    public static void clearRenderProcessClient(WebView webView) {
        webView.setWebViewRenderProcessClient(null);
    }
}
