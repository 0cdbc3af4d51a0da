package app.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ads.AdsManager;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.MyApplication;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.MainScreenAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.PermissionsAct;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

/**
 * mode maps to a permission: 0 is overlay, 1 notification access, 2 location, 3 camera and 4
 * system-settings write. Any other value is the get-started button. Each branch logs its analytics
 * event before acting.
 */
public final class PermissionsClickListener implements View.OnClickListener {
    public final int mode;
    public final PermissionsAct activity;

    public PermissionsClickListener(PermissionsAct act, int mode) {
        this.mode = mode;
        this.activity = act;
    }

    @Override
    public final void onClick(View view) {
        PermissionsAct permissionsAct = this.activity;
        switch (this.mode) {
            case 3:
                MyApplication.instance.logAnalyticsEvent(new Bundle(), "permission_camera");
                Log.e("EventRegister", "PermissionsAct --> addListner --> permission_camera");
                // Request code 100 is the code the activity's permission-result callback
                // receives.
                if (ContextCompat.checkSelfPermission(permissionsAct, "android.permission.CAMERA") == PackageManager.PERMISSION_DENIED) {
                    ActivityCompat.requestPermissions(permissionsAct, new String[]{"android.permission.CAMERA"}, 100);
                    return;
                } else {
                    Toast.makeText(permissionsAct, "Permission already granted", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 4:
                MyApplication.instance.logAnalyticsEvent(new Bundle(), "permission_modify_system_setting");
                Log.e("EventRegister", "PermissionsAct --> addListner --> permission_modify_system_setting");
                // Unlike the other branches, this one opens the settings screen even when write
                // access is already granted.
                Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                intent.setData(Uri.parse("package:" + permissionsAct.getPackageName()));
                permissionsAct.startActivity(intent);
                return;
            case 1:
                MyApplication.instance.logAnalyticsEvent(new Bundle(), "permission_notification_access");
                Log.e("EventRegister", "PermissionsAct --> addListner --> permission_notification_access");
                // The switch turns on here only if access is already enabled. Otherwise the switch
                // has to be updated when the result returns with request code 5678.
                if (!permissionsAct.isNotificationListenerEnabled()) {
                    permissionsAct.startActivityForResult(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), 5678);
                    return;
                } else {
                    permissionsAct.notificationSwitch.setImageResource(R.mipmap.switch_on);
                    permissionsAct.notificationGranted = true;
                    return;
                }
            case 2:
                MyApplication.instance.logAnalyticsEvent(new Bundle(), "permission_access_location");
                Log.e("EventRegister", "PermissionsAct --> addListner --> permission_access_location");
                // Both fine and coarse location must be granted, and if either is missing both
                // are requested together under code 1001.
                if (ContextCompat.checkSelfPermission(permissionsAct, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(permissionsAct, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(permissionsAct, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 1001);
                    return;
                } else {
                    permissionsAct.locationSwitch.setImageResource(R.mipmap.switch_on);
                    permissionsAct.locationGranted = true;
                    return;
                }
            case 0:
                MyApplication.instance.logAnalyticsEvent(new Bundle(), "permission_display_overlay");
                Log.e("EventRegister", "PermissionsAct --> addListner --> permission_display_overlay");
                // Request code 1234 identifies the return from the overlay-permission screen. As
                // with notification access, the switch is set immediately only when the permission
                // is already held.
                if (!Settings.canDrawOverlays(permissionsAct)) {
                    permissionsAct.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + permissionsAct.getPackageName())), 1234);
                    return;
                } else {
                    permissionsAct.overlaySwitch.setImageResource(R.mipmap.switch_on);
                    permissionsAct.overlayGranted = true;
                    return;
                }
            default:
                MyApplication.instance.logAnalyticsEvent(new Bundle(), "permission_click_get_started");
                Log.e("EventRegister", "PermissionsAct --> addListner --> permission_click_get_started");
                try {
                    // A non-numeric "inter_home_count" value makes parseInt throw
                    // NumberFormatException. The catch keeps that from blocking navigation, and
                    // the parsed number is not passed on.
                    String interHomeCount = com.facebook.b_2.a(permissionsAct).b("inter_home_count", "3");
                    if (!interHomeCount.isEmpty()) {
                        AdsManager adsManager = AdsManager.getInstance();
                        Integer.parseInt(interHomeCount);
                        adsManager.getClass();
                    } else {
                        AdsManager.getInstance().getClass();
                    }
                } catch (Exception unused) {
                    AdsManager.getInstance().getClass();
                }
                // finish() follows the start, so Back from MainScreenAct does not return to the
                // permissions screen.
                permissionsAct.startActivity(new Intent(permissionsAct, MainScreenAct.class));
                permissionsAct.finish();
                return;
        }
    }
}
