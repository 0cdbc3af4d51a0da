/* Stand-in for the Google Mobile Ads SDK (not served by any registry here): an ad's media content. */
package com.google.android.gms.ads;

public interface MediaContent {
    VideoController getVideoController();
}
