package app.listeners;

import android.support.v4.media.PrefsAndStrings;
import android.view.View;
import android.view.animation.Animation;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.SetPasscodeAct;

/**
 * One click handler for the passcode screen. The mode picks the action. Any mode other than 0, 1
 * or 2 only replays the animation on digitsPopupPanel.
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
                act.digitsPopupPanel.startAnimation(animation);
                break;
            }
            case 0: {
                act.sixDigitPanel.setVisibility(View.VISIBLE);
                act.fourDigitPanel.setVisibility(View.GONE);
                act.digitsPopupPanel.startAnimation(animation);
                PrefsAndStrings.putBoolean(act.prefs, "is6Digit", true);
                act.isSixDigit = true;
                // Clearing firstPasscode and the digits drops what was typed for the old length before
                // resetInput redraws.
                act.firstPasscode = null;
                act.resetInput();
                break;
            }
            case 1: {
                act.sixDigitPanel.setVisibility(View.GONE);
                act.fourDigitPanel.setVisibility(View.VISIBLE);
                act.digitsPopupPanel.startAnimation(animation);
                PrefsAndStrings.putBoolean(act.prefs, "is6Digit", false);
                act.isSixDigit = false;
                act.firstPasscode = null;
                act.resetInput();
                break;
            }
            case 2: {
                // Mode 2 only opens selectDigitPanel and changes no stored setting.
                act.selectDigitPanel.setVisibility(View.VISIBLE);
                act.digitsPopupPanel.startAnimation(animation);
                break;
            }
        }
    }
}
