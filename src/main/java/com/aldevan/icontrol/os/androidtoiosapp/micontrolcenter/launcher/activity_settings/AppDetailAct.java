package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ads.qtonz.admob.AppOpenManager;
import com.facebook.internal.j_2;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.utils.AppUninstallReceiverUtil;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import app.launcher.SignalStrengthListener;

import screens.AppDetailReceiver;
import screens.AppDetailClickListener;
import app.listeners.BaseActivity;

public class AppDetailAct extends BaseActivity {
    public final AppDetailReceiver batteryReceiver;
    public boolean notificationOn;
    public String packageName;
    public SharedPreferences preferences;
    public ImageView wifiIconView;
    public TextView cellIconView, batteryPercentageView, appNameView;
    public ImageView rotationStatusIcon, antennaIcon, chargeStatusIcon;
    public LinearLayout appInfoButton, uninstallButton, backButton, uninstallableLayout;
    public ImageView notificationSwitch;
    public TelephonyManager telephonyManager;
    public ProgressBar chargerProgressBar;
    public AppUninstallReceiverUtil uninstallReceiver;
    public AppDetailReceiver refreshReceiver;
    public SignalStrengthListener phoneStateListener;
    public boolean batteryReceiverRegistered = false;

    /**
     * batteryReceiver is final and built here, so onDestroy always has the same instance to
     * unregister.
     */
    public AppDetailAct() {
        notificationOn = false;
        packageName = "";
        batteryReceiver = new AppDetailReceiver(this, 0);
    }

    public final void init() {
        preferences = getSharedPreferences("appSettings", MODE_PRIVATE);

        Bundle extras = getIntent().getExtras();

        // Without extras, packageName stays "" and notificationOn stays false, so the switch shows
        // off.
        if (extras != null) {
            packageName = extras.getString("packageName");
            // The key is per package and defaults to on when nothing has been stored yet.
            notificationOn = preferences.getBoolean(
                    "NotificationOffOn" + packageName, true);
            appNameView.setText(extras.getString("appName"));
            j_2.c("PackName-" + packageName);
        }
        if (notificationOn) {
            notificationSwitch.setImageResource(R.mipmap.switch_on);
        } else {
            notificationSwitch.setImageResource(R.mipmap.switch_off);
        }
        uninstallReceiver = new AppUninstallReceiverUtil(packageName);
        IntentFilter uninstallFilter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        // PACKAGE_REMOVED broadcasts carry a package: data URI, so the filter matches nothing
        // without this scheme.
        uninstallFilter.addDataScheme("package");

        // The overload that takes an export flag exists from API 33; older releases use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(uninstallReceiver, uninstallFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(uninstallReceiver, uninstallFilter);
        }

        refreshReceiver = new AppDetailReceiver(this, 1);
        IntentFilter refreshFilter = new IntentFilter("com.example.REFRESH_ACTIVITY");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(refreshReceiver, refreshFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(refreshReceiver, refreshFilter);
        }

    }


    @Override
    public final void onBackPressed() {
        // Back always opens CustomSettingsAct in a new task and finishes this screen rather than
        // returning to the previous activity.
        Intent settingsIntent = new Intent(this, CustomSettingsAct.class);
        settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(settingsIntent);
        finish();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_app_detail);


        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        phoneStateListener = new SignalStrengthListener(this, this, 1);

        appInfoButton = findViewById(R.id.btnAppInfo);
        appNameView = findViewById(R.id.appName);
        notificationSwitch = findViewById(R.id.btnNotification);
        uninstallableLayout = findViewById(R.id.uninstallable);
        uninstallButton = findViewById(R.id.btnUninstall);
        backButton = findViewById(R.id.llBack);
        wifiIconView = findViewById(R.id.wifiIconStatusBar);
        cellIconView = findViewById(R.id.cellIconStatusBar);
        rotationStatusIcon = findViewById(R.id.rotationStatus);
        antennaIcon = findViewById(R.id.antenna);
        chargeStatusIcon = findViewById(R.id.chargeStatus);
        chargerProgressBar = findViewById(R.id.ProgressBarCharger);
        batteryPercentageView = findViewById(R.id.batterPercentage);

        // Must run after the findViewById calls because it writes to appNameView and
        // notificationSwitch. It must also run before the package lookup below, which reads
        // packageName.
        init();
        appInfoButton
                .setOnClickListener(new AppDetailClickListener(this, 0));
        notificationSwitch
                .setOnClickListener(new AppDetailClickListener(this, 1));
        uninstallButton.setOnClickListener(new AppDetailClickListener(this, 2));

        backButton.setOnClickListener(new AppDetailClickListener(this, 3));


        boolean isSystemApp = false;

        // An empty or removed package name throws NameNotFoundException and lands in the catch.
        try {
            ApplicationInfo appInfo =
                    getPackageManager().getPackageInfo(packageName, 0).applicationInfo;

            isSystemApp = (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An unknown package is treated as not uninstallable
            isSystemApp = true;
        }

        if (isSystemApp) {
            uninstallableLayout.setVisibility(View.GONE);
        }

        // The battery receiver is registered inside this guard, so when no telephony service is
        // available neither it nor the signal listener is set up.
        if (telephonyManager != null && phoneStateListener != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED), Context.RECEIVER_EXPORTED);
                } else {
                    registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                }
                batteryReceiverRegistered = true;

                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (telephonyManager != null && phoneStateListener != null) {
            // LISTEN_NONE detaches the listener so signal callbacks stop after the activity is
            // gone.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        if (batteryReceiverRegistered) {
            unregisterReceiver(batteryReceiver);
        }
        // The uninstall and refresh receivers are registered in init() on every create.
        unregisterReceiver(uninstallReceiver);
        unregisterReceiver(refreshReceiver);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // A missing setting reads as 0, which counts as airplane mode off.
        boolean isAirplaneModeOn = (Settings.System.getInt(getApplicationContext().getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) != 0);
        j_2.c("AirplaneMode-" + isAirplaneModeOn);

        if (isAirplaneModeOn) {
            antennaIcon.setVisibility(View.GONE);
        } else {
            antennaIcon.setVisibility(View.VISIBLE);
        }

        // A value of 1 means auto-rotation is on. The lock icon shows only when rotation is fixed.
        boolean autoRotation = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
        if (autoRotation) {
            rotationStatusIcon.setVisibility(View.GONE);
        } else {
            rotationStatusIcon.setVisibility(View.VISIBLE);
        }

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Network types other than Wi-Fi or mobile match no branch and leave both icons as they
        // were.
        if (activeNetwork == null) {
            cellIconView.setVisibility(View.GONE);
            wifiIconView.setVisibility(View.GONE);
        } else if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
            wifiIconView.setVisibility(View.VISIBLE);
            cellIconView.setVisibility(View.GONE);
        } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
            wifiIconView.setVisibility(View.GONE);
            cellIconView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Only the exact string "1" sets the flag; the default "0" leaves it unchanged.
        if (com.facebook.b_2.a(this).b("app_open_resume", "0").equals("1")) {
            AppOpenManager.d().m = true;
        }

    }

}
