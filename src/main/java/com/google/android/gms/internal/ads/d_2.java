package com.google.android.gms.internal.ads;

import android.webkit.WebView;

/** WebView teardown helper of the ad views (merged under this name). */
public final class d_2 {
    private d_2() {
    }

    /** Drops the render-process client (API 29+), so the destroyed WebView holds no callback. */
    public static void i(WebView webView) {
        webView.setWebViewRenderProcessClient(null);
    }
}
