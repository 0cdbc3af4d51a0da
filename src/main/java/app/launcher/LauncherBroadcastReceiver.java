package app.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.appsflyer.internal.ProgressBarHelper;
import com.facebook.internal.AppLog;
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


    public LauncherBroadcastReceiver(IOSLauncherMainAct mainSBA) {
        this(mainSBA, 2);
    }

    public LauncherBroadcastReceiver(IOSLauncherMainAct launcher, int mode) {
        super();
        this.mode = mode;
        this.launcher = (IOSLauncherMainAct)launcher;
    }

    public final void onReceive(Context context, Intent intent) {
        int mode = this.mode;
        IOSLauncherMainAct mainSBA = this.launcher;
        switch (mode) {
            default: {
                // In connectivity mode, any other action is ignored.
                if (!"android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                    break;
                }
                mainSBA.getClass();
                AppLog.debug((String)"LauncherActivity-checkWifiLTEYes");
                ConnectivityManager connectivityManager = (ConnectivityManager)mainSBA.getSystemService("connectivity");
                NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
                // With no active network the Wi-Fi icon is hidden and cellIconStatusBar keeps its
                // visibility.
                if (netInfo == null) {
                    mainSBA.wifiIcon.setVisibility(8);
                } else if (netInfo.getType() == 1) {
                    mainSBA.wifiIcon.setVisibility(0);
                    mainSBA.cellIconStatusBar.setVisibility(8);
                } else if (netInfo.getType() == 0) {
                    mainSBA.wifiIcon.setVisibility(8);
                    mainSBA.cellIconStatusBar.setVisibility(0);
                }
                connectivityManager = (ConnectivityManager)mainSBA.getSystemService("connectivity");
                try {
                    // Hidden API, only reachable through reflection
                    Class<?> name = Class.forName(connectivityManager.getClass().getName());
                    Method method = name.getDeclaredMethod("getMobileDataEnabled");
                    method.setAccessible(true);
                    Boolean mobileDataEnabled = (Boolean)method.invoke((Object)connectivityManager);
                    // With mobile data off, cellIconStatusBar is always hidden. With it on, it shows
                    // only while the Wi-Fi icon is GONE. Any reflection failure keeps the earlier
                    // visibility.
                    if (!mobileDataEnabled.booleanValue()) {
                        mainSBA.cellIconStatusBar.setVisibility(8);
                    } else if (mainSBA.wifiIcon.getVisibility() == 8) {
                        mainSBA.cellIconStatusBar.setVisibility(0);
                    }
                } catch (Exception unused) {}
                break;
            }
            case 1: {
                // A missing level counts as 0 and a missing status as -1. Status 2 and 5 are
                // BATTERY_STATUS_CHARGING and BATTERY_STATUS_FULL.
                int level = intent.getIntExtra("level", 0);
                int status = intent.getIntExtra("status", -1);
                if (status == 2 || status == 5) {
                    mainSBA.chargeStatusIcon.setVisibility(0);
                    ProgressBarHelper.setProgressDrawable((Context)context, R.drawable.bg_green_progress, mainSBA.chargerProgress);
                } else {
                    mainSBA.chargeStatusIcon.setVisibility(8);
                    // When not charging, level above 20 uses the black bar, 11–20 yellow and 10 or
                    // below red. Level is shown as a percent as is.
                    if (level > 20) {
                        ProgressBarHelper.setProgressDrawable((Context)context, R.drawable.bg_black_charger_progress, mainSBA.chargerProgress);
                    } else if (level <= 10) {
                        ProgressBarHelper.setProgressDrawable((Context)context, R.drawable.custom_red_progress, mainSBA.chargerProgress);
                    } else {
                        ProgressBarHelper.setProgressDrawable((Context)context, R.drawable.bg_yellow_progress, mainSBA.chargerProgress);
                    }
                }
                mainSBA.batteryText.setText((level + "%"));
                mainSBA.chargerProgress.setProgress(level);
                break;
            }
            case 0: {
                String refreshApps = "refreshAppBadgeIcon";
                if (refreshApps.equals(intent.getAction())) {
                    String stringExtra = intent.getStringExtra("packageName");
                    // A null or empty package name is skipped. Otherwise only that one package's
                    // badge is updated.
                    if (stringExtra != null && !stringExtra.equals("")) {
                        refreshApps = "LauncherActivity-viiivii-";
                        AppLog.debug((String)(refreshApps + stringExtra));
                        mainSBA.getClass();
                        HashSet<String> hashSet = new HashSet();
                        hashSet.add(stringExtra);
                        mainSBA.updateBadges(hashSet);
                    }
                }
                break;
            }
        }
    }
}
