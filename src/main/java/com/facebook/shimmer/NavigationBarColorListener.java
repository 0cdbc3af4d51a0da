/*
 * An animator update listener that, in mode 5, copies each animated colour onto the owner
 * Activity's navigation bar. In any other mode, updates do nothing.
 */
package com.facebook.shimmer;

import android.animation.ValueAnimator;
import android.app.Activity;

/** The app's own animator listeners. Mode 5: the animated colour becomes the navigation bar's. */
public final class NavigationBarColorListener implements ValueAnimator.AnimatorUpdateListener {
    private final Object owner;
    private final int mode;

    public NavigationBarColorListener(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is cast to Integer, so the animator must produce colour ints, as
        // ValueAnimator.ofArgb does, and owner must be an Activity.
        if (mode == 5) {
            ((Activity) owner).getWindow().setNavigationBarColor((Integer) animation.getAnimatedValue());
        }
    }
}
