/*
 * Animator listener that drives a view's layout height frame by frame.
 */
package animators;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;

/** Sets the view's height to each animated value (an int), as LockScreenAct.expand runs. */
public final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;
    public final Activity activity;

    public HeightUpdateListener(View view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast expects an int animator; float values throw ClassCastException.
        view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
        // Changing the params alone doesn't remeasure the view; requestLayout applies the new
        // height.
        view.requestLayout();
    }
}
