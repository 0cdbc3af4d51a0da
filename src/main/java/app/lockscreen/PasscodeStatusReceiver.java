package app.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.view.View;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.lockscreen.PasscodeAct;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import java.lang.reflect.Method;

public final class PasscodeStatusReceiver extends BroadcastReceiver {
    public int mode = 1;
    public final PasscodeAct activity;

    public PasscodeStatusReceiver(PasscodeAct activity) {
        this.activity = activity;
    }

    public PasscodeStatusReceiver(PasscodeAct activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action;
        switch (this.mode) {
            case 0:
                int level = intent.getIntExtra("level", 0);
                int status = intent.getIntExtra("status", -1);
                if (status != BatteryManager.BATTERY_STATUS_CHARGING && status != BatteryManager.BATTERY_STATUS_FULL) {
                    activity.chargeStatusIcon.setVisibility(View.GONE);
                    if (level > 20) {
                        com.appsflyer.internal.e_2.n(context, R.drawable.bg_white_charger_progress, activity.chargerProgress);
                    }
                    if (level <= 20) {
                        com.appsflyer.internal.e_2.n(context, R.drawable.bg_yellow_progress, activity.chargerProgress);
                    }
                    if (level <= 10) {
                        com.appsflyer.internal.e_2.n(context, R.drawable.custom_red_progress, activity.chargerProgress);
                    }
                } else {
                    activity.chargeStatusIcon.setVisibility(View.VISIBLE);
                    com.appsflyer.internal.e_2.n(context, R.drawable.bg_green_progress, activity.chargerProgress);
                }
                activity.batteryPercentText.setText(level + "%");
                activity.chargerProgress.setProgress(level);
                return;

            case 1:
                action = intent.getAction();
                if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                    com.facebook.internal.j_2.c("checkWifiLTEYes");
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                            .getActiveNetworkInfo();
                    if (activeNetworkInfo == null) {
                        PasscodeAct.wifiStatusIcon.setVisibility(View.GONE);
                    } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        PasscodeAct.wifiStatusIcon.setVisibility(View.VISIBLE);
                        PasscodeAct.cellStatusText.setVisibility(View.GONE);
                    } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        PasscodeAct.wifiStatusIcon.setVisibility(View.GONE);
                        PasscodeAct.cellStatusText.setVisibility(View.VISIBLE);
                    }
                    ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                    try {
                        // Hidden API: query whether mobile data is switched on
                        Method getMobileDataEnabled = Class.forName(connectivityManager.getClass().getName())
                                .getDeclaredMethod("getMobileDataEnabled");
                        getMobileDataEnabled.setAccessible(true);
                        if (!(Boolean) getMobileDataEnabled.invoke(connectivityManager)) {
                            PasscodeAct.cellStatusText.setVisibility(View.GONE);
                        } else if (PasscodeAct.wifiStatusIcon.getVisibility() == View.GONE) {
                            PasscodeAct.cellStatusText.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {}
                }
                return;

            default:
                com.facebook.internal.j_2.c("viiivii-" + intent.getAction() + " Action");
                if ("cancelFaceDetection".equals(intent.getAction())) {
                    activity.keyguardPanel.setVisibility(View.GONE);
                    activity.passcodeLayout.setVisibility(View.VISIBLE);
                }
                if ("finishPasscodeActivity".equals(intent.getAction())) {
                    activity.isFromLockScreen = true;
                    com.facebook.internal.j_2.c("viiivii-Finished PasscodeActivity");
                    activity.finish();
                }
        }
    }
}
