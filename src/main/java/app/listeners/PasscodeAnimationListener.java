/*
 * Animation callbacks that show or hide panels of SetPasscodeAct, with one class serving two
 * animations through kind; only start and end do work, and repeat is ignored.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.SetPasscodeAct;

/**
 * kind 0 reveals keyboardPanel as the animation starts. Any other kind hides selectDigitPanel
 * once the animation ends.
 */
public final class PasscodeAnimationListener implements Animation.AnimationListener
{
    /**
     * Set once in the constructor; picks which panel this listener changes and whether it acts at
     * start or end.
     */
    public final int kind;
    public final SetPasscodeAct setPasscodeAct;

    public PasscodeAnimationListener(SetPasscodeAct act, int kind)
    {
        this.kind = kind;
        this.setPasscodeAct = act;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation)
    {
        // Hiding only after the end keeps selectDigitPanel on screen for the whole animation; kind
        // 0 does nothing here.
        switch(kind)
        {
            case 0:
                return;
            default:
                this.setPasscodeAct.selectDigitPanel.setVisibility(View.GONE);
                return;
        }

        }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation)
    {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation)
    {
        // Making keyboardPanel visible at the start lets it be drawn while it animates; a GONE
        // view would show nothing. Other kinds ignore the start.
        switch (kind)
        {
            case 0:
                this.setPasscodeAct.keyboardPanel.setVisibility(View.VISIBLE);
                break;
        }

    }
}
