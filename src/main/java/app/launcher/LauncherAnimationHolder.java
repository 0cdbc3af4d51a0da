package app.launcher;

import android.animation.ValueAnimator;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;

/**
 * Holds the launcher and one value animator for k4.AnimationCallback. enabled starts as true.
 */
public final class LauncherAnimationHolder implements k4.AnimationCallback {
    public boolean enabled;
    public final IOSLauncherMainAct launcher;
    public final ValueAnimator animator;


    public LauncherAnimationHolder(IOSLauncherMainAct launcher, ValueAnimator animator) {
        this.launcher = launcher;
        this.animator = animator;
        this.enabled = true;
    }
}
