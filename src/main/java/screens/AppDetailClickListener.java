/*
 * One listener per button of the app detail screen, told apart by code. Every action works on the
 * activity's package name and fields.
 */
package screens;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.AppDetailAct;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

/**
 * A tap on the app detail screen: 0 the system's app info, 1 the app's notification switch
 * (saved as "NotificationOffOn" + package), 2 uninstall, 3 back.
 */
public final class AppDetailClickListener implements View.OnClickListener {
    public final AppDetailAct activity;
    public final int code;

    public AppDetailClickListener(AppDetailAct activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        AppDetailAct act = activity;
        switch (code) {
            case 0:
                // The "package:" URI names the app whose settings page opens.
                act.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + act.packageName)));
                break;
            case 1:
                act.notificationOn = !act.notificationOn;
                // The key joins the prefix and the package with no separator, as in
                // "NotificationOffOnpkg". apply saves it in the background.
                act.preferences.edit().putBoolean("NotificationOffOn" + act.packageName, act.notificationOn).apply();
                act.notificationSwitch.setImageResource(act.notificationOn ? R.mipmap.switch_on : R.mipmap.switch_off);
                break;
            case 2:
                // ACTION_DELETE brings up the system's uninstall confirmation for the package.
                act.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + act.packageName)));
                break;
            // Code 3, and any other code outside 0 to 2, goes back.
            default:
                act.onBackPressed();
                break;
        }
    }
}
