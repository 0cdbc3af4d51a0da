/*
 * Updates the battery views of a host Activity from each battery broadcast, or dismisses a
 * NotificationOverlay when built with kind 12. The owner and kind given at construction decide
 * which branch runs and what the owner is cast to, so a mismatched pair fails with
 * ClassCastException inside onReceive. The colour is chosen first and handed to ProgressBarHelper;
 * the text and progress are set after it.
 */
package com.facebook;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.appsflyer.internal.ProgressBarHelper;
import app.notification.NotificationOverlay;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

/**
 * The battery receiver of the status bars: on ACTION_BATTERY_CHANGED it
 * shows the level in the host screen's batterPercentage text and charger bar, and the charge icon
 * while charging. Kind 2 is the control centre (its bar is ProgressBarChargerStatusBar, drawn white
 * on the dark panel); kinds 3 and 5 to 11 are the settings screens. Kind 12 closes the notification
 * banner on its swipe-up broadcast.
 */
public final class BatteryStatusReceiver extends BroadcastReceiver {
    /**
     * Holds either the Activity whose views are updated or, for kind 12, the NotificationOverlay
     * to dismiss. It is cast on every broadcast.
     */
    public final Object owner;
    public final int kind;

    public BatteryStatusReceiver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Kind 12 is the banner's swipe-up receiver: it closes the banner.
        if (this.kind == 12) {
            ((NotificationOverlay) this.owner).dismiss();
            return;
        }
        // Every kind other than 12 needs an Activity owner whose layout holds batterPercentage,
        // chargeStatus and the bar id chosen below.
        Activity activity = (Activity) this.owner;
        boolean controlCentre = this.kind == 2;
        TextView percentage = activity.findViewById(R.id.batterPercentage);
        View chargeIcon = activity.findViewById(R.id.chargeStatus);
        ProgressBar bar = activity.findViewById(controlCentre ? R.id.ProgressBarChargerStatusBar : R.id.ProgressBarCharger);
        // A missing level extra reads as 0 and so paints the red drawable. A missing status reads
        // as -1, which matches neither charging value.
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full battery counts as charging too, so it keeps the charge icon and the green bar.
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        chargeIcon.setVisibility(charging ? View.VISIBLE : View.GONE);
        int drawable;
        // Charging outranks level: at 5% while charging the bar is green, not red. Otherwise 10
        // and below is red, 11 to 20 is yellow, and above 20 is white in the control centre or
        // black elsewhere.
        if (charging) {
            drawable = R.drawable.bg_green_progress;
        } else if (level <= 10) {
            drawable = R.drawable.custom_red_progress;
        } else if (level <= 20) {
            drawable = R.drawable.bg_yellow_progress;
        } else {
            drawable = controlCentre ? R.drawable.bg_white_charger_progress : R.drawable.bg_black_charger_progress;
        }
        ProgressBarHelper.setProgressDrawable(context, drawable, bar);
        percentage.setText(level + "%");
        // The level goes to both views unscaled: level 57 shows "57%" and sets progress 57.
        bar.setProgress(level);
    }
}
