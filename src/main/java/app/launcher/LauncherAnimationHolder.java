package app.launcher;

import android.animation.ValueAnimator;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;

/**
 * The pager's page listener: it keeps the launcher's current page and page dots, and runs the
 * navigation-bar animator towards its end on the widgets page (0) and back on the app pages.
 * enabled starts as true.
 */
public final class LauncherAnimationHolder implements launcher.PageChangeListener {
    public boolean enabled;
    public final IOSLauncherMainAct launcher;
    public final ValueAnimator animator;


    public LauncherAnimationHolder(IOSLauncherMainAct launcher, ValueAnimator animator) {
        this.launcher = launcher;
        this.animator = animator;
        this.enabled = true;
    }

    @Override
    public void onPageChanged(int page) {
        launcher.currentPage = page;
        launcher.updateIndicator();
        if (!enabled) return;
        if (page == 0) {
            animator.start();
        } else if (animator.getAnimatedFraction() > 0f) {
            animator.reverse();
        }
    }
}
