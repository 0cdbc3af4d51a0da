package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;

import com.ads.qtonz.admob.AppOpenManager;
import com.facebook.b_2;
import com.facebook.m;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.MyApplication;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.notification.NotificationService;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import app.ads3.SettingsHelper;

import app.launcher.SignalStrengthListener;

import app.listeners.BaseActivity;
import app.listeners.PermissionDialogClickListener;
import app.listeners.PermissionsClickListener;

import java.util.Set;

public class PermissionsAct extends BaseActivity {
    public ImageView overlaySwitch, notificationSwitch, locationSwitch, cameraSwitch, writeSettingSwitch;
    public static final int defaultCode = 0;
    public boolean overlayGranted, notificationGranted, locationGranted, cameraGranted, writeSettingGranted;
    public Button startButton;

    /*status bar*/
    public ImageView wifiIconStatus, rotationStatus, antennaIcon, chargeStatus;
    public ProgressBar chargerProgress;
    public TextView cellIconStatus, batteryPercentage;
    public TelephonyManager telephonyManager;
    public SignalStrengthListener phoneStateListener;
    public m batteryReceiver;

    /**
     * Splits the colon-separated flattened components and compares package names exactly, so one
     * package name cannot match inside another. A null setting, or entries that do not parse,
     * count as not enabled.
     */
    public final boolean isNotificationListenerEnabled() {
        String packageName = getPackageName();
        String flat = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
        if (flat != null) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                final ComponentName component = ComponentName.unflattenFromString(names[i]);
                if (component != null) {
                    if (packageName.equals(component.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The dialog is not cancelable, so the user must choose Setting or Exit. The action for each
     * index lives in PermissionDialogClickListener.
     */
    public final void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Please Allow Permission");
        builder.setTitle("Permission");
        builder.setCancelable(false);
        builder.setPositiveButton("Setting", new PermissionDialogClickListener(this, 0));
        builder.setNegativeButton("Exit", new PermissionDialogClickListener(this, 1));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public final void init() {


        SettingsHelper settingsHelper = new SettingsHelper(this);
        ComponentName notificationServiceComponent = new ComponentName(this, NotificationService.class);

        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The listener is built here so onCreate can register it after init returns.
        phoneStateListener = new SignalStrengthListener(this, PermissionsAct.this);

    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code is tied to one switch: 1234 to overlay and 5678 to notification
        // access. Only a grant changes the switch here. A refusal shows a toast and leaves the
        // switch and flag unchanged.
        if (requestCode == 1234) {
            if (Settings.canDrawOverlays(this)) {
                overlaySwitch.setImageResource(R.mipmap.switch_on);
                overlayGranted = true;
            } else {
                Toast.makeText(this, "Permission not granted. Cannot proceed.", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 5678) {
            if (isNotificationListenerEnabled()) {
                notificationSwitch.setImageResource(R.mipmap.switch_on);
                notificationGranted = true;
            } else {
                Toast.makeText(this, "Notification access permission not granted. Cannot proceed.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_permissions);
        // This runs on every creation of the activity, including recreation, so the event can be
        // logged more than once per visit.
        MyApplication.instance.logAnalyticsEvent(new Bundle() , "permission_view");
        Log.e("EventRegister", "PermissionsAct --> onCreate --> permission_view");

        overlaySwitch = findViewById(R.id.btnDisplayOverlay);
        notificationSwitch = findViewById(R.id.btnNotification);
        locationSwitch = findViewById(R.id.btnLocation);
        cameraSwitch = findViewById(R.id.btnCamera);
        writeSettingSwitch = findViewById(R.id.btnWriteSetting);

        /*status bar*/
        wifiIconStatus = findViewById(R.id.wifiIconStatusBar);
        cellIconStatus = findViewById(R.id.cellIconStatusBar);
        rotationStatus = findViewById(R.id.rotationStatus);
        antennaIcon = findViewById(R.id.antenna);
        chargeStatus = findViewById(R.id.chargeStatus);
        chargerProgress = findViewById(R.id.ProgressBarCharger);
        batteryPercentage = findViewById(R.id.batterPercentage);

        /* start button */
        startButton = findViewById(R.id.btnStarted);


        init();

        overlaySwitch.setOnClickListener(new PermissionsClickListener(this, 0));
        notificationSwitch.setOnClickListener(new PermissionsClickListener(this, 1));
        locationSwitch.setOnClickListener(new PermissionsClickListener(this, 2));
        cameraSwitch.setOnClickListener(new PermissionsClickListener(this, 3));
        writeSettingSwitch.setOnClickListener(new PermissionsClickListener(this, 4));
        startButton.setOnClickListener(new PermissionsClickListener(this, 5));

        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        // This receiver is created before it is registered. onDestroy unregisters it. Unlike the
        // notification settings screen, these calls are not wrapped in try, so exceptions
        // propagate.
        batteryReceiver = new m(this, 6);

        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(batteryReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            this.registerReceiver(batteryReceiver, filter);
        }


    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(batteryReceiver);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);

    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Location needs both the first and second results to be granted. Anything else brings up
        // the permission dialog.
        if (requestCode == 1001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                locationSwitch.setImageResource(R.mipmap.switch_on);
                locationGranted = true;

            } else {
                showPermissionDialog();
            }
        } else if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cameraSwitch.setImageResource(R.mipmap.switch_on);
                cameraGranted = true;
            } else {
                showPermissionDialog();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // All five flags are re-derived from the system on each resume, because grants can be
        // changed in system settings while this activity is paused.
        if (!Settings.canDrawOverlays(getApplicationContext())) {
            overlaySwitch.setImageResource(R.mipmap.switch_off);
            overlayGranted = false;
        } else {
            overlaySwitch.setImageResource(R.mipmap.switch_on);
            overlayGranted = true;
        }

        boolean enabled = false;

        // The enabled packages are matched by exact package name.
        Set<String> packageNames = NotificationManagerCompat.getEnabledListenerPackages(this);
        for (String enabledPackage : packageNames) {
            if (enabledPackage.equals(getPackageName())) {
                enabled = true;
            }
        }
        if (enabled == false) {
            notificationSwitch.setImageResource(R.mipmap.switch_off);
            notificationGranted = false;
        } else {
            notificationSwitch.setImageResource(R.mipmap.switch_on);
            notificationGranted = true;
        }


        // The location switch follows fine location only.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            locationSwitch.setImageResource(R.mipmap.switch_off);
            locationGranted = false;
        } else {
            locationSwitch.setImageResource(R.mipmap.switch_on);
            locationGranted = true;
        }
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            cameraSwitch.setImageResource(R.mipmap.switch_off);
            cameraGranted = false;
        } else {
            cameraSwitch.setImageResource(R.mipmap.switch_on);
            cameraGranted = true;
        }
        // Write-settings is a special access checked through canWrite, not through
        // checkSelfPermission.
        if (!Settings.System.canWrite(this)) {
            writeSettingSwitch.setImageResource(R.mipmap.switch_off);
            writeSettingGranted = false;
        } else {
            writeSettingSwitch.setImageResource(R.mipmap.switch_on);
            writeSettingGranted = true;
        }

        Context context = getApplicationContext();
        Boolean airplaneModeOn = Settings.System.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        if (airplaneModeOn) {
            antennaIcon.setVisibility(View.GONE);
        } else {
            antennaIcon.setVisibility(View.VISIBLE);
        }


        if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            rotationStatus.setVisibility(View.GONE);
        } else {
            rotationStatus.setVisibility(View.VISIBLE);
        }

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork == null) {
            cellIconStatus.setVisibility(View.GONE);
            wifiIconStatus.setVisibility(View.GONE);
        } else {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                wifiIconStatus.setVisibility(View.VISIBLE);
                cellIconStatus.setVisibility(View.GONE);
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                wifiIconStatus.setVisibility(View.GONE);
                cellIconStatus.setVisibility(View.VISIBLE);
            }
        }

        // The start button appears only when all five are granted. It is only ever made visible
        // here, and nothing in this class hides it again.
        if (overlayGranted && notificationGranted && locationGranted && cameraGranted && writeSettingGranted) {
            startButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Only the exact string "1" applies this. A missing key reads as "0".
        if (b_2.a(this).b("app_open_resume", "0").equals("1")) {
            AppOpenManager.d().m = true;
        }
    }
}
