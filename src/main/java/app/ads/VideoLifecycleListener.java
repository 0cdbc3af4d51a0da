package app.ads;

import com.google.android.gms.ads.VideoController;

/**
 * VideoLifecycleCallbacks for native ads containing video.
 */
public final class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {

    /**
     * Only defers to the base callback; nothing happens at video end.
     */
    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
