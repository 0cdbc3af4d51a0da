package app.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.view.View;

import com.appsflyer.internal.e_2;
import com.facebook.internal.j_2;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import java.lang.reflect.Method;
import java.util.HashSet;

/**
 * One receiver class for three broadcasts. Mode 0 refreshes badges, mode 1 handles battery
 * changes, and any other mode (default 2) handles connectivity changes.
 */
public final class LauncherBroadcastReceiver extends BroadcastReceiver {
    public int mode;
    public final IOSLauncherMainAct launcher;


    public LauncherBroadcastReceiver(IOSLauncherMainAct launcher) {
        this(launcher, 2);
    }

    public LauncherBroadcastReceiver(IOSLauncherMainAct launcher, int mode) {
        super();
        this.mode = mode;
        this.launcher = launcher;
    }

    public final void onReceive(Context context, Intent intent) {
        IOSLauncherMainAct launcher = this.launcher;
        switch (this.mode) {
            default: {
                // In connectivity mode, any other action is ignored.
                if (!"android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                    break;
                }
                j_2.c("LauncherActivity-checkWifiLTEYes");
                ConnectivityManager connectivityManager = (ConnectivityManager) launcher.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
                // With no active network the Wi-Fi icon is hidden and cellIconStatusBar keeps its
                // visibility.
                if (netInfo == null) {
                    launcher.wifiIcon.setVisibility(View.GONE);
                } else if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    launcher.wifiIcon.setVisibility(View.VISIBLE);
                    launcher.cellIconStatusBar.setVisibility(View.GONE);
                } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    launcher.wifiIcon.setVisibility(View.GONE);
                    launcher.cellIconStatusBar.setVisibility(View.VISIBLE);
                }
                connectivityManager = (ConnectivityManager) launcher.getSystemService(Context.CONNECTIVITY_SERVICE);
                try {
                    // Hidden API, only reachable through reflection
                    Class<?> managerClass = Class.forName(connectivityManager.getClass().getName());
                    Method method = managerClass.getDeclaredMethod("getMobileDataEnabled");
                    method.setAccessible(true);
                    Boolean mobileDataEnabled = (Boolean) method.invoke(connectivityManager);
                    // With mobile data off, cellIconStatusBar is always hidden. With it on, it shows
                    // only while the Wi-Fi icon is GONE. Any reflection failure keeps the earlier
                    // visibility.
                    if (!mobileDataEnabled) {
                        launcher.cellIconStatusBar.setVisibility(View.GONE);
                    } else if (launcher.wifiIcon.getVisibility() == View.GONE) {
                        launcher.cellIconStatusBar.setVisibility(View.VISIBLE);
                    }
                } catch (Exception unused) {}
                break;
            }
            case 1: {
                // A missing level counts as 0 and a missing status as -1.
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                if (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL) {
                    launcher.chargeStatusIcon.setVisibility(View.VISIBLE);
                    e_2.n(context, R.drawable.bg_green_progress, launcher.chargerProgress);
                } else {
                    launcher.chargeStatusIcon.setVisibility(View.GONE);
                    // When not charging, level above 20 uses the black bar, 11–20 yellow and 10 or
                    // below red. Level is shown as a percent as is.
                    if (level > 20) {
                        e_2.n(context, R.drawable.bg_black_charger_progress, launcher.chargerProgress);
                    } else if (level <= 10) {
                        e_2.n(context, R.drawable.custom_red_progress, launcher.chargerProgress);
                    } else {
                        e_2.n(context, R.drawable.bg_yellow_progress, launcher.chargerProgress);
                    }
                }
                launcher.batteryText.setText(level + "%");
                launcher.chargerProgress.setProgress(level);
                break;
            }
            case 0: {
                if ("refreshAppBadgeIcon".equals(intent.getAction())) {
                    String packageName = intent.getStringExtra("packageName");
                    // A null or empty package name is skipped. Otherwise only that one package's
                    // badge is updated.
                    if (packageName != null && !packageName.equals("")) {
                        j_2.c("LauncherActivity-viiivii-" + packageName);
                        HashSet<String> packages = new HashSet<>();
                        packages.add(packageName);
                        launcher.updateBadges(packages);
                    }
                }
                break;
            }
        }
    }
}
