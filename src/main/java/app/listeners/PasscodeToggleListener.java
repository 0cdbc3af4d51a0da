package app.listeners;

import android.support.v4.media.e_2;
import android.view.View;
import android.view.animation.Animation;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.SetPasscodeAct;

/**
 * One click handler for the passcode screen. The mode picks the action. Any mode other than 0, 1
 * or 2 only replays the animation on optionsSheet.
 */
public final class PasscodeToggleListener implements View.OnClickListener {
    public final int mode;
    public final SetPasscodeAct activity;
    public final Animation animation;

    public PasscodeToggleListener(SetPasscodeAct activity, Animation animation, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public final void onClick(View view) {
        int n = this.mode;
        Animation animation = this.animation;
        SetPasscodeAct act = this.activity;
        switch (n) {
            default: {
                act.optionsSheet.startAnimation(animation);
                break;
            }
            case 0: {
                act.sixDigitView.setVisibility(View.VISIBLE);
                act.fourDigitView.setVisibility(View.GONE);
                act.optionsSheet.startAnimation(animation);
                e_2.A(act.preferences, "is6Digit", true);
                act.isSixDigit = true;
                // Clearing enteredPasscode drops digits typed for the old length before
                // updatePasscodeViews redraws.
                act.enteredPasscode = null;
                act.updatePasscodeViews();
                break;
            }
            case 1: {
                act.sixDigitView.setVisibility(View.GONE);
                act.fourDigitView.setVisibility(View.VISIBLE);
                act.optionsSheet.startAnimation(animation);
                e_2.A(act.preferences, "is6Digit", false);
                act.isSixDigit = false;
                act.enteredPasscode = null;
                act.updatePasscodeViews();
                break;
            }
            case 2: {
                // Mode 2 only opens optionsLayout and changes no stored setting.
                act.optionsLayout.setVisibility(View.VISIBLE);
                act.optionsSheet.startAnimation(animation);
                break;
            }
        }
    }
}
