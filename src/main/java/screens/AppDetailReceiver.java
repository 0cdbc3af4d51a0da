/*
 * One receiver class for two broadcasts, told apart by kind. Any kind other than 1 reads the
 * intent as a battery status.
 */
package screens;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;

import com.appsflyer.internal.ProgressBarHelper;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.AppDetailAct;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

/**
 * Kind 0: the app detail screen's battery view (level, bar colour, charge icon). Kind 1: a
 * "com.example.REFRESH_ACTIVITY" broadcast reopens the screen for the same app.
 */
public final class AppDetailReceiver extends BroadcastReceiver {
    public final AppDetailAct activity;
    public final int kind;

    public AppDetailReceiver(AppDetailAct activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppDetailAct act = activity;
        if (kind == 1) {
            // recreate rebuilds the activity in place and keeps its intent, so the same app is
            // shown again.
            act.recreate();
            return;
        }
        // A missing level reads as 0, and a missing status reads as -1, which counts as not
        // charging.
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full battery counts as charging, so it keeps the green bar and the charge icon.
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        act.chargeStatusIcon.setVisibility(charging ? View.VISIBLE : View.GONE);
        // For example, level 8 gives red, 15 yellow and 50 black; while charging, every level is
        // green.
        int drawable = charging ? R.drawable.bg_green_progress : level <= 10 ? R.drawable.custom_red_progress
                : level <= 20 ? R.drawable.bg_yellow_progress : R.drawable.bg_black_charger_progress;
        ProgressBarHelper.setProgressDrawable(context, drawable, act.chargerProgressBar);
        act.batteryPercentageView.setText(level + "%");
        act.chargerProgressBar.setProgress(level);
    }
}
