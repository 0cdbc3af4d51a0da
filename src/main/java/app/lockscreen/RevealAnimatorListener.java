/*
 * Drives the notification list's reveal animation. At the start it marks the panel as shown and
 * rebinds the rows so they drop the collapsed style. At the end it sets the list to
 * expandedListHeight and marks the panel as expanded.
 */
package app.lockscreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import android.view.ViewGroup;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.lockscreen.LockScreenAct;

public final class RevealAnimatorListener extends AnimatorListenerAdapter
{
    public final LockScreenAct activity;

    public RevealAnimatorListener(LockScreenAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(
            Animator animation)
    {
        ViewGroup.LayoutParams params = activity.notificationList.getLayoutParams();
        params.height = activity.expandedListHeight;
        activity.notificationList.setLayoutParams(params);
        LockScreenAct.notificationPanelExpanded = true;
        LockScreenAct.notificationPanelShown = true;
    }

    @Override
    public final void onAnimationStart(
            Animator animation)
    {
        super.onAnimationStart(animation);

        LockScreenAct.notificationPanelShown = true;

        // Rebinding is needed because NotificationAdapter chooses shadow and alpha from
        // notificationPanelShown, which was just set.
        activity.notificationAdapter.notifyDataSetChanged();
    }
}
