/*
 * Pairs a native ad with a layout resource, so the code that shows it inflates the layout chosen
 * when the ad was requested.
 */
package app.nativead;

import androidx.annotation.LayoutRes;

import com.google.android.gms.ads.nativead.NativeAd;

/** A loaded native ad with the layout it is to be shown in. */
public class AppNativeAd {
    @LayoutRes
    public final int layoutRes;
    public final NativeAd nativeAd;

    public AppNativeAd(@LayoutRes int layoutRes, NativeAd nativeAd) {
        this.layoutRes = layoutRes;
        this.nativeAd = nativeAd;
    }
}
