package app.notification;

import android.view.animation.Animation;

/**
 * Mode 0 ends the slide-up by removing the overlay window; any other mode puts the panel back at y
 * 0 once the slide-in ends.
 */
public final class PanelAnimationListener implements Animation.AnimationListener {

    public final NotificationOverlay panel;
    public final int mode;

    public PanelAnimationListener(NotificationOverlay panel, int mode) {
        super();
        this.mode = mode;
        this.panel = panel;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (mode) {
            case 0:
                try {
                    panel.dismissPending = false;
                    // If removeView throws, removeViewImmediate is tried on the same manager and a
                    // second failure is dropped.
                    panel.windowManager.removeView(panel.overlayView);
                    // A null manager makes the next showOverlay build a fresh window instead of
                    // refreshing this one.
                    panel.windowManager = null;
                } catch (final Exception e) {
                    try {
                        panel.windowManager.removeViewImmediate(panel.overlayView);
                    } catch (final Exception e2) {
                    }
                }
                break;
            default:
                panel.panel.setY(0.0f);
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
