/*
 * Finishes the banner's slide animations for NotificationOverlay. In mode 0, used by dismiss, it
 * removes the banner window when the slide-up ends. Any other mode, such as showOverlay's mode 1,
 * resets the panel's y to 0 after the slide-down.
 */
package app.notification;

import android.view.animation.Animation;

public final class PanelAnimationListener implements Animation.AnimationListener {

    public final NotificationOverlay overlay;
    public final int mode;

    public PanelAnimationListener(NotificationOverlay overlay, int mode) {
        super();
        this.mode = mode;
        this.overlay = overlay;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (mode) {
            case 0:
                try {
                    overlay.refreshing = false;
                    // windowManager is cleared only if removeView succeeds. On failure,
                    // removeViewImmediate is tried, any second failure is ignored, and
                    // windowManager stays set.
                    overlay.windowManager.removeView(overlay.overlayView);
                    overlay.windowManager = null;
                } catch (final Exception e) {
                    try {
                        overlay.windowManager.removeViewImmediate(overlay.overlayView);
                    } catch (final Exception e2) {
                    }
                }
                break;
            default:
                overlay.panel.setY(0.0f);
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
