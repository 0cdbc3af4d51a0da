/*
 * Feeds every touch event on the banner, in order, to the gesture detector kept by its
 * NotificationOverlay and returns the detector's verdict as the touch result.
 */
package app.gestures;

import android.view.MotionEvent;
import android.view.View;

import app.notification.NotificationOverlay;

/**
 * Hands the banner's touches to its owner's gesture detector, so an upward fling closes it; a
 * touch the detector does not take (a tap) goes on to the banner's click listener.
 */
public final class OverlayTouchListener implements View.OnTouchListener {
    public final NotificationOverlay owner;
    public final int mode;

    public OverlayTouchListener(NotificationOverlay owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The detector has to see the whole sequence from the first down event to judge a fling.
        return owner.gestureDetector.onTouchEvent(event);
    }
}
