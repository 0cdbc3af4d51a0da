package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;

import com.appsflyer.internal.e_2;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.CustomSettingsAct;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

/**
 * Mode 0 handles battery broadcasts. Every other mode handles only the airplane-mode action and
 * ignores any other intent.
 */
public final class BatteryAirplaneReceiver extends BroadcastReceiver {
    public final int mode;
    public final CustomSettingsAct activity;

    public BatteryAirplaneReceiver(CustomSettingsAct activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        CustomSettingsAct act = this.activity;
        switch (this.mode) {
            default: {
                if (intent.getAction() == null || !intent.getAction().equals("android.intent.action.AIRPLANE_MODE")) return;
                if (intent.getBooleanExtra("state", false)) {
                    CustomSettingsAct.airplaneModeOn = true;
                    act.airplaneSwitch.setImageResource(R.mipmap.switch_on);
                    act.antennaIcon.setVisibility(View.GONE);
                    return;
                }
                act.airplaneSwitch.setImageResource(R.mipmap.switch_off);
                CustomSettingsAct.airplaneModeOn = false;
                act.antennaIcon.setVisibility(View.VISIBLE);
                return;
            }
            // Case 0 is empty, so control leaves the switch and reaches the battery code below.
            case 0: 
        }
        // A missing level reads as 0, which paints the red bar and shows "0%".
        int level = intent.getIntExtra("level", 0);
        int status = intent.getIntExtra("status", -1);
        // Charging or full shows the charge icon and the green bar whatever the level.
        if (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL) {
            act.chargeStatusIcon.setVisibility(View.VISIBLE);
            e_2.n(context, R.drawable.bg_green_progress, act.chargerProgressBar);
        } else {
            act.chargeStatusIcon.setVisibility(View.GONE);
            // These checks run in order and the last match wins. Level 21 stays black, level 15
            // ends yellow, and level 8 is set yellow and then red.
            if (level > 20) {
                e_2.n(context, R.drawable.bg_black_charger_progress, act.chargerProgressBar);
            }
            if (level <= 20) {
                e_2.n(context, R.drawable.bg_yellow_progress, act.chargerProgressBar);
            }
            if (level <= 10) {
                e_2.n(context, R.drawable.custom_red_progress, act.chargerProgressBar);
            }
        }
        act.batteryPercentage.setText(level + "%");
        act.chargerProgressBar.setProgress(level);
    }
}
