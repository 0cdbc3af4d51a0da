/*
 * Runs the main hub. Each of its eleven buttons gets a MainScreenClickListener carrying its index,
 * and screen-opening actions go through pendingAction. Results from the system also come back
 * here: a return from request 5678 with notification access granted opens notification settings.
 * The result of permission request 1001 either opens weather details or shows a dialog whose
 * buttons go to MainScreenDialogListener. proceedAfterAd clears pendingAction before it starts a
 * screen, so each pending action opens at most once.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.MyApplication;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import app.listeners.BaseActivity;
import app.listeners.MainScreenClickListener;
import app.listeners.MainScreenDialogListener;
import databinding.ActMainScreenBinding;

/**
 * The main hub after the first-run screens. A button sets pendingAction (MainScreenClickListener);
 * applyPendingAction then goes on to that screen through proceedAfterAd, which the ad callbacks
 * (NativeAdCallback type 2) also call when an ad fails or closes: 1 notification settings,
 * 2 control-centre widget, 3 weather details (location granted), 4 wallpapers.
 */
public class MainScreenAct extends BaseActivity {
    public ActMainScreenBinding binding;
    public int pendingAction;
    public long lastRateClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActMainScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        TextView[] buttons = {binding.btnPremium, binding.btnSubscriptions, binding.btnSetDefault,
                binding.btnNotificationAccess, binding.btnControlCenter, binding.btnLocation, binding.btnWallpapers,
                binding.btnLanguage, binding.btnRate, binding.btnShare, binding.btnPrivacy};
        // The listener gets the button's place in this array: 0 for premium through 10 for
        // privacy.
        for (int action = 0; action < buttons.length; action++) {
            buttons[action].setOnClickListener(new MainScreenClickListener(this, action));
        }
    }

    /** Whether the system lists this app among the enabled notification listeners. */
    public boolean hasNotificationAccess() {
        // Null when the setting is unset, which counts as no access.
        String listeners = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
        return listeners != null && listeners.contains(getPackageName());
    }

    /**
     * Readies the ad slot of the screen that pendingAction opens. No ad unit is configured for the
     * wallpapers' slot, so it is marked empty, as the control-centre button does when its ad is off.
     */
    public void prepareAction() {
        if (pendingAction == 4) {
            MyApplication.purchaseState.setValue(null);
        }
    }

    public void applyPendingAction() {
        proceedAfterAd(this);
    }

    /** Opens the screen that pendingAction names, started by its class name. */
    public static void proceedAfterAd(MainScreenAct act) {
        String target;
        switch (act.pendingAction) {
            case 1: target = "NotificationSettingAct"; break;
            case 2: target = "ControlCentreWidgetAct"; break;
            case 3: target = "com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.wetherdetails.ShowWeatherDetailsAct"; break;
            case 4: target = "WallpapersAct"; break;
            // Any other code, including 0 after an earlier run, opens nothing.
            default: return;
        }
        // Cleared before starting, so a later ad callback that calls this again finds 0 and does
        // nothing.
        act.pendingAction = 0;
        // A short name is completed with this class's package. For example, "WallpapersAct"
        // becomes this package plus ".WallpapersAct", while case 3 already holds a full name and
        // is kept as it is.
        if (!target.contains(".")) {
            target = MainScreenAct.class.getPackage().getName() + "." + target;
        }
        // setClassName(Context, String) takes the package from the context, so the target must be
        // in this app.
        act.startActivity(new Intent().setClassName(act, target));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from request 5678 with access now granted opens notification settings;
        // without access nothing happens.
        if (requestCode == 5678 && hasNotificationAccess()) {
            pendingAction = 1;
            applyPendingAction();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results of other permission requests are left to the superclass call above.
        if (requestCode != 1001) {
            return;
        }
        // An empty result, as when the request is cancelled, is handled as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pendingAction = 3;
            // prepareAction acts only on code 4, so with code 3 it leaves
            // MyApplication.purchaseState unchanged.
            prepareAction();
            applyPendingAction();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.main_permission_title)
                    .setMessage(R.string.main_permission_message)
                    .setPositiveButton(R.string.main_permission_settings, new MainScreenDialogListener(this, 0))
                    .setNegativeButton(R.string.main_permission_exit, new MainScreenDialogListener(this, 1))
                    .show();
        }
    }
}
