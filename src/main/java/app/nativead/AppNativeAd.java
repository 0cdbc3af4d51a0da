package app.nativead;

import com.google.android.gms.ads.nativead.NativeAd;

/** A loaded native ad with the layout it is to be shown in. */
public class AppNativeAd {
    public final NativeAd nativeAd;
    public final int layoutRes;

    public AppNativeAd(NativeAd nativeAd, int layoutRes) {
        this.nativeAd = nativeAd;
        this.layoutRes = layoutRes;
    }
}
