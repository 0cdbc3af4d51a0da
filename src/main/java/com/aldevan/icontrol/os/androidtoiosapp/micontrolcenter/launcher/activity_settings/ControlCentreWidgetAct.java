package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.ads.qtonz.admob.AppOpenManager;
import com.facebook.b_2;
import com.facebook.internal.j_2;
import com.facebook.m;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.MyApplication;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import app.launcher.SignalStrengthListener;

import app.listeners.AdLoadObserver;
import app.listeners.BaseActivity;
import app.listeners.ControlCentreClickListener;

/**
 * Settings screen for the control-centre, notification, weather and calendar toggles, with a mock
 * status bar that mirrors airplane mode, rotation lock, network type, signal and battery.
 */
public class ControlCentreWidgetAct extends BaseActivity {

    public boolean controlCentreOn = false;
    public boolean notificationOn = false;
    public boolean weatherOn = false;
    public boolean calendarOn = false;

    public ImageView controlCentreSwitch;
    public ImageView notificationSwitch;
    public ImageView weatherSwitch;
    public ImageView calendarSwitch;

    public ImageView wifiIconStatus;
    public TextView cellIconText;
    public ImageView rotationStatusIcon;
    public ImageView antennaIcon;
    public ImageView chargeStatusIcon;
    public ProgressBar chargerProgressBar;
    public TextView batteryPercentageText;

    public TelephonyManager telephonyManager;
    public SignalStrengthListener phoneStateListener;

    public SharedPreferences prefs;
    public LinearLayout backLayout;

    public final m batteryReceiver = new m(this, 3);
    public boolean batteryReceiverRegistered = false;

    public static final int initialValue = 0;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        MyApplication.instance.getClass();
        finish();
    }

    public final void init() {
        FrameLayout adFrameLayout = findViewById(R.id.layoutAdNative);
        ShimmerFrameLayout shimmerFrameLayout = findViewById(R.id.shimmerContainerNativeLarge);

        LiveData nativeAdLiveData = MyApplication.nativeAdLiveData;
        // With no shared ad LiveData, both the ad frame and its shimmer placeholder are hidden
        // rather than left empty.
        if (nativeAdLiveData != null) {
            nativeAdLiveData.observe(this, new AdLoadObserver(this, adFrameLayout, shimmerFrameLayout, 0));
        } else {
            adFrameLayout.setVisibility(View.GONE);
            shimmerFrameLayout.setVisibility(View.GONE);
        }
        // Each toggle defaults to on when its key has never been written, so a first launch shows
        // all four switches on.
        prefs = getSharedPreferences("AppMySettings", MODE_PRIVATE);

        // The boolean field and the switch image are set together so the click listeners start
        // from the same state the user sees.
        if (prefs.getBoolean("controlCentreIsOn", true)) {
            controlCentreOn = true;
            controlCentreSwitch.setImageResource(R.mipmap.switch_on);
        } else {
            controlCentreOn = false;
            controlCentreSwitch.setImageResource(R.mipmap.switch_off);
        }

        if (prefs.getBoolean("notificationIsOn", true)) {
            notificationOn = true;
            notificationSwitch.setImageResource(R.mipmap.switch_on);
        } else {
            notificationOn = false;
            notificationSwitch.setImageResource(R.mipmap.switch_off);
        }

        if (prefs.getBoolean("weather", true)) {
            weatherOn = true;
            weatherSwitch.setImageResource(R.mipmap.switch_on);
        } else {
            weatherOn = false;
            weatherSwitch.setImageResource(R.mipmap.switch_off);
        }
        if (prefs.getBoolean("calendar", true)) {
            calendarOn = true;
            calendarSwitch.setImageResource(R.mipmap.switch_on);
        } else {
            calendarOn = false;
            calendarSwitch.setImageResource(R.mipmap.switch_off);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_control_centre_widget);
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        phoneStateListener = new SignalStrengthListener(ControlCentreWidgetAct.this, this, 3);

        ImageView backIcon = findViewById(R.id.ivBackControlCenter);
        notificationSwitch = findViewById(R.id.btnNotification);
        weatherSwitch = findViewById(R.id.btnWeather);
        calendarSwitch = findViewById(R.id.btnCalender);

        controlCentreSwitch = findViewById(R.id.btnControlCentre);
        wifiIconStatus = findViewById(R.id.wifiIconStatusBar);
        cellIconText = findViewById(R.id.cellIconStatusBar);
        rotationStatusIcon = findViewById(R.id.rotationStatus);
        antennaIcon = findViewById(R.id.antenna);
        chargeStatusIcon = findViewById(R.id.chargeStatus);
        chargerProgressBar = findViewById(R.id.ProgressBarCharger);
        batteryPercentageText = findViewById(R.id.batterPercentage);

        TextView appNameText = findViewById(R.id.appName);
        backLayout = findViewById(R.id.llBack);

        // init dereferences the switch views, so it must run after every findViewById above.
        init();

        backLayout.setOnClickListener(new ControlCentreClickListener(this, 0));
        controlCentreSwitch.setOnClickListener(new ControlCentreClickListener(this, 1));
        notificationSwitch.setOnClickListener(new ControlCentreClickListener(this, 2));
        weatherSwitch.setOnClickListener(new ControlCentreClickListener(this, 3));
        calendarSwitch.setOnClickListener(new ControlCentreClickListener(this, 4));

        // The battery receiver is registered only under this same condition, so without a
        // telephony manager the battery views are never updated either.
        if (telephonyManager != null && phoneStateListener != null) {
            try {

                // The register overload that takes export flags only exists from API 33, so older
                // releases use the two-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED), Context.RECEIVER_EXPORTED);
                } else {
                    registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                }
                batteryReceiverRegistered = true;
                // This sits in the same try block, so if registering the receiver throws, signal
                // updates are skipped too.
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops signal callbacks so the system no longer holds a listener tied to this destroyed
        // activity.
        if (telephonyManager != null && phoneStateListener != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        // Releases the receiver registered in onCreate, if it was.
        if (batteryReceiverRegistered) {
            unregisterReceiver(batteryReceiver);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Any nonzero value means airplane mode is on; a missing setting reads as 0 and counts as
        // off.
        Boolean isFlightModeEnabled = Settings.System.getInt(getApplicationContext().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        j_2.c("AirplaneMode-"+isFlightModeEnabled);
        if (isFlightModeEnabled) {
            antennaIcon.setVisibility(View.GONE);
        } else {
            antennaIcon.setVisibility(View.VISIBLE);
        }

        // The rotation icon shows only when auto-rotate is not 1, that is, when rotation is locked
        // or the setting is absent.
        int rotationEnabled = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        if (rotationEnabled == 1) {
            rotationStatusIcon.setVisibility(View.GONE);
        } else {
            rotationStatusIcon.setVisibility(View.VISIBLE);
        }

        // Status is re-read on every resume, so changes made in system settings show up when the
        // user returns.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        if (activeNetworkInfo == null) {
            cellIconText.setVisibility(View.GONE);
            wifiIconStatus.setVisibility(View.GONE);
        } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            wifiIconStatus.setVisibility(View.VISIBLE);
            cellIconText.setVisibility(View.GONE);
        } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            wifiIconStatus.setVisibility(View.GONE);
            cellIconText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Only the exact string "1" triggers this; a missing value reads as "0".
        if (b_2.a(this).b("app_open_resume", "0").equals("1")) {
            AppOpenManager.d().m = true;
        }
    }
}
