package app.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.view.View;

import com.appsflyer.internal.e_2;
import com.facebook.internal.j_2;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.lockscreen.LockScreenAct;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import java.lang.reflect.Method;

public final class LockScreenReceiver extends BroadcastReceiver
{
    public int mode;
    public final LockScreenAct activity;

    public LockScreenReceiver(LockScreenAct activity) {
        this(activity, 2);
    }

    public LockScreenReceiver(LockScreenAct activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onReceive(
            Context context, Intent intent)
    {
        switch (this.mode) {
            case 0: {
                String action = intent.getAction();

                if ("refreshNotificationList".equals(action)) {
                    this.activity.constraintPanel.setVisibility(View.INVISIBLE);
                    this.activity.notifications = null;
                    this.activity.setupViews();
                    j_2.c("viiivii-Start to refresh");
                    break;
                }

                break;
            }
            case 1:

                int batteryPercentage =
                        intent.getIntExtra("level", 0);

                int chargingStatus =
                        intent.getIntExtra("status", -1);

                if (chargingStatus != BatteryManager.BATTERY_STATUS_CHARGING &&
                        chargingStatus != BatteryManager.BATTERY_STATUS_FULL) {
                    this.activity.chargeStatusIcon.setVisibility(View.GONE);

                    if (batteryPercentage > 20)
                    {
                        e_2.n(context, R.drawable.bg_white_charger_progress, this.activity.chargerProgress);

                    }

                    if (batteryPercentage <= 20)
                    {
                        e_2.n(context, R.drawable.bg_yellow_progress, this.activity.chargerProgress);
                    }

                    if (batteryPercentage <= 10)
                    {
                        e_2.n(context, R.drawable.custom_red_progress, this.activity.chargerProgress);
                    }
                }
                else
                {
                    this.activity.chargeStatusIcon.setVisibility(View.VISIBLE);
                    e_2.n(context, R.drawable.bg_green_progress, this.activity.chargerProgress);
                }

                this.activity.batteryPercentage.setText(batteryPercentage + "%");
                this.activity.chargerProgress.setProgress(batteryPercentage);

                break;
            default:
                if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction()))
                {
                    j_2.c("checkWifiLTEYes");

                    ConnectivityManager connectivityManager =
                            (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo =
                            connectivityManager.getActiveNetworkInfo();

                    if (networkInfo == null)
                    {
                        LockScreenAct.wifiIcon.setVisibility(View.GONE);
                    }
                    else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
                    {
                        LockScreenAct.wifiIcon.setVisibility(View.VISIBLE);
                        LockScreenAct.cellSignalText.setVisibility(View.GONE);
                    }
                    else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
                    {
                        LockScreenAct.wifiIcon.setVisibility(View.GONE);
                        LockScreenAct.cellSignalText.setVisibility(View.VISIBLE);
                    }

                    connectivityManager =
                            (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

                    try
                    {
                        final Class<?> conmanClass = Class.forName(connectivityManager.getClass().getName());

                        // hidden API, looked up by reflection
                        final Method getMobileDataEnabledMethod =
                                conmanClass.getDeclaredMethod("getMobileDataEnabled");
                        getMobileDataEnabledMethod.setAccessible(true);

                        boolean mobileDataStatus
                                = (boolean) getMobileDataEnabledMethod.invoke(connectivityManager);
                        if (!mobileDataStatus)
                        {
                            LockScreenAct.cellSignalText.setVisibility(View.GONE);
                        }
                        else if (LockScreenAct.wifiIcon.getVisibility() == View.GONE)
                        {
                            LockScreenAct.cellSignalText.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception ignored) {
                    }
                }
        }
    }
}
