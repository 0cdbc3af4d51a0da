/*
 * Drives view changes at the start and end of an animation for one of two screens, chosen by mode.
 * Mode 0 treats target as a ControlCenterClickListener and switches the rotation button of its
 * ControlCenterAct between a pressed and a resting look. Any other mode treats target as a
 * LockScreenAct and closes its notification panel. A target of the wrong type for the mode fails
 * with a ClassCastException inside the callback.
 */
package app.listeners;

import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.ControlCenterAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.lockscreen.LockScreenAct;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

public final class AnimationStateListener implements Animation.AnimationListener {
    public final int mode;
    public final Object target;

    public AnimationStateListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (mode) {
            case 0:
                ControlCenterClickListener controlCenterClickListener = (ControlCenterClickListener) target;
                controlCenterClickListener.activity.rotationButton.setBackgroundResource(R.drawable.bg_btn_cc_white);
                ControlCenterAct controlCenterAct = controlCenterClickListener.activity;
                controlCenterAct.redLockIcon.setVisibility(View.VISIBLE);
                controlCenterAct.rotationStatus.setVisibility(View.VISIBLE);
                // Writing 0 turns off automatic rotation, and this happens only once the animation
                // has ended. Settings.System writes need the modify-system-settings grant, which
                // mode 4 of PermissionsClickListener sends the user to.
                Settings.System.putInt(controlCenterAct.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
                return;
            default:
                // Both lock-screen flags are static, so they are cleared for every LockScreenAct
                // instance: notificationPanelExpanded at the start of the animation and
                // notificationPanelShown at its end.
                LockScreenAct.notificationPanelShown = false;
                LockScreenAct lockScreenAct = (LockScreenAct) target;
                lockScreenAct.notificationAdapter.notifyDataSetChanged();
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (mode) {
            case 0:
                ControlCenterClickListener controlCenterClickListener = (ControlCenterClickListener) target;
                controlCenterClickListener.activity.rotationButton.setBackgroundResource(R.drawable.bg_btn_cc_dark);
                ControlCenterAct controlCenterAct = controlCenterClickListener.activity;
                controlCenterAct.rotationBorder.setVisibility(View.VISIBLE);
                controlCenterAct.centerRotationImage.setVisibility(View.VISIBLE);
                controlCenterAct.redLockIcon.setVisibility(View.GONE);
                return;
            default:
                LockScreenAct.notificationPanelExpanded = false;
                ((LockScreenAct) target).notificationCenterPanel.setVisibility(View.GONE);
                return;
        }
    }
}
