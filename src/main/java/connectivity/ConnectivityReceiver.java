/*
 * Handles connectivity broadcasts in one of two ways, fixed by the kind passed at construction.
 * Kind 0 logs the intent action and returns. Any other kind reads the active network and toggles
 * two status-bar views that CustomSettingsAct holds in static fields, so those views must already
 * exist when such a receiver gets a broadcast.
 */
package connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.facebook.internal.AppLog;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.CustomSettingsAct;

/**
 * Kind 0 is the home screen's (it only logs the change). Kind 1: on a connectivity change the settings screen's status bar shows the Wi-Fi icon on Wi-Fi
 * and the cell text on mobile data, neither when offline.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {
    public final int kind;

    public ConnectivityReceiver(int kind) {
        this.kind = kind;
    }

    /**
     * The factory always yields kind 0, so receivers made here only log, and the context is never
     * read.
     */
    public static ConnectivityReceiver create(Context context) {
        return new ConnectivityReceiver(0);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 0) {
            AppLog.debug("ConnectivityReceiver-" + kind + "-" + intent.getAction());
            return;
        }
        // getActiveNetworkInfo returns null when no network is active, which leaves both flags
        // false and hides both views.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Network types other than Wi-Fi and mobile, such as Ethernet, also leave both flags
        // false.
        boolean wifi = info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
        boolean mobile = info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
        CustomSettingsAct.wifiStatusBarIcon.setVisibility(wifi ? View.VISIBLE : View.GONE);
        CustomSettingsAct.cellStatusBarText.setVisibility(mobile ? View.VISIBLE : View.GONE);
    }
}
