/* Stand-in for Facebook Audience Network's loader (not served by any registry here): its media API shows nothing. */
package com.facebook.ads.internal.dynamicloading;

import android.content.Context;

import com.facebook.ads.MediaView;

public final class DynamicLoaderFactory {
    private DynamicLoaderFactory() {
    }

    public static DynamicLoader makeLoader(Context context) {
        return () -> (params, view) -> { };
    }

    public interface DynamicLoader {
        MediaView.MediaViewApi createMediaViewApi();
    }
}
