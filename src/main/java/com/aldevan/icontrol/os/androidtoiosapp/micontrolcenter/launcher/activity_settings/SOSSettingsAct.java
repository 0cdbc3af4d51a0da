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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ads.qtonz.admob.AppOpenManager;
import com.facebook.b_2;
import com.facebook.internal.j_2;
import com.facebook.m;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import app.launcher.SignalStrengthListener;

import app.listeners.BaseActivity;
import app.listeners.SosSettingsClickListener;

/**
 * SOS settings: emergency number and SOS switch
 */

public class SOSSettingsAct extends BaseActivity {

    /**
     * Status-bar views, updated in onResume and handed to the signal listener and battery
     * receiver.
     */
    public ImageView antennaIcon, rotationIcon, wifiIcon, chargeIcon;
    public ProgressBar chargeProgress;
    public TextView signalText, batteryPercentage;
    public TelephonyManager telephonyManager;
    public SignalStrengthListener signalListener;

    public LinearLayout backButton;

    public EditText numberInput;

    public ImageView sosSwitch;

    /**
     * Mirrors the stored "sos" flag. It must always agree with the switch image set in init().
     */
    public boolean sosEnabled = false;

    public SharedPreferences preferences;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sossettings);

        backButton = findViewById(R.id.llBackSOSSetting);
        sosSwitch = findViewById(R.id.btnSOSSwitch);
        numberInput = findViewById(R.id.inpNumber);
        wifiIcon = findViewById(R.id.wifiIconStatusBar);
        signalText = findViewById(R.id.cellIconStatusBar);
        rotationIcon = findViewById(R.id.rotationStatus);
        antennaIcon = findViewById(R.id.antenna);
        chargeIcon = findViewById(R.id.chargeStatus);
        chargeProgress = findViewById(R.id.ProgressBarCharger);
        batteryPercentage = findViewById(R.id.batterPercentage);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        // init() fills numberInput and sosSwitch, so it must run after they are found.
        init();

        // Code 0 is back and code 1 toggles the switch.
        backButton.setOnClickListener(new SosSettingsClickListener(this, 0));
        sosSwitch.setOnClickListener(new SosSettingsClickListener(this, 1));

        signalListener = new SignalStrengthListener(this, this, 8);
        telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

        try {
            // Context.RECEIVER_EXPORTED exists only from API 33. Earlier versions register without
            // flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(this.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED), Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(this.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            }

        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_NONE);
        unregisterReceiver(this.batteryReceiver);
    }

    public final void init() {
        // The "passcode" file holds both the SOS number and the "sos" on/off flag.
        preferences = getSharedPreferences("passcode", MODE_PRIVATE);
        // Shows "911" until a number has been saved.
        numberInput.setText(preferences.getString("sosnumber", "911"));

        if (!preferences.getBoolean("sos", false)) {
            sosSwitch.setImageResource(R.mipmap.switch_off);
            sosEnabled = false;
        } else {
            sosSwitch.setImageResource(R.mipmap.switch_on);
            sosEnabled = true;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Saves on every pause, so leaving by back or home keeps the edit. An empty field is
        // stored as an empty string. apply() writes asynchronously.
        preferences.edit().putString("sosnumber", numberInput.getText().toString()).apply();
    }


    @Override
    public final void onResume() {
        super.onResume();
        // A non-zero value means airplane mode is on, and the antenna is hidden.
        boolean isEnabled = Settings.System.getInt(getApplicationContext().getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) != 0;

        j_2.c("AirplaneMode-" + isEnabled);
        if (isEnabled) {

            antennaIcon.setVisibility(View.GONE);
        } else {
            antennaIcon.setVisibility(View.VISIBLE);

        }
        // Value 1 means auto-rotate is on. The icon shows only while rotation is locked.
        boolean isRotationEnabled = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
        if (isRotationEnabled) {
            rotationIcon.setVisibility(View.GONE);
        } else {
            rotationIcon.setVisibility(View.VISIBLE);

        }

        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Types other than Wi-Fi and mobile leave both icons as they were.
        if (activeNetwork == null) {
            signalText.setVisibility(View.GONE);
            wifiIcon.setVisibility(View.GONE);
        } else {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                wifiIcon.setVisibility(View.VISIBLE);
                signalText.setVisibility(View.GONE);
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                wifiIcon.setVisibility(View.GONE);
                signalText.setVisibility(View.VISIBLE);
            }
        }


    }

    @Override
    public final void onStart() {
        super.onStart();

        // Only "1" sets the flag. The default "0" leaves it alone.
        String appOpenResume = b_2.a(this).b("app_open_resume", "0");
        if (appOpenResume.equals("1")) {
            AppOpenManager.d().m = true;
        }
    }

    public final m batteryReceiver = new m(this, 8);

}
