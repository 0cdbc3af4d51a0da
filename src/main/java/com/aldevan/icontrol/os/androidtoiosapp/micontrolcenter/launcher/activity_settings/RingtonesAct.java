package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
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
import listeners.RingtoneClickListener;

/**
 *  Ringtone selection screen
 */

public class RingtonesAct extends BaseActivity {

    /**
     * Status-bar views: onResume sets their visibility, and the signal listener and battery
     * receiver built with this activity are handed the screen.
     */
    public ImageView antennaIcon, rotationIcon, wifiIcon, chargeIcon;
    public ProgressBar chargeProgress;
    public TextView signalText, batteryPercentage;
    public TelephonyManager telephonyManager;
    public SignalStrengthListener signalListener;

    public View bannerView;

    public ImageView
            auroraCheck,
            bambooCheck,
            chordCheck,
            circlesCheck,
            completeCheck,
            helloCheck,
            inputCheck,
            keysCheck,
            noteCheck,
            popcornCheck,
            pulseCheck,
            synthCheck;


    public LinearLayout
            ringtoneRow1,
            ringtoneRow2,
            ringtoneRow3,
            ringtoneRow4,
            ringtoneRow5,
            ringtoneRow6,
            ringtoneRow7,
            ringtoneRow8,
            ringtoneRow9,
            ringtoneRow10,
            ringtoneRow11,
            ringtoneRow12;

    public LinearLayout backButton;

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    @Override
    public final void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ringtones);

        // Rows are numbered in the same order as the check marks below: row N belongs to the check
        // image chkN.
        ringtoneRow1 = findViewById(R.id.reng1);
        ringtoneRow2 = findViewById(R.id.reng2);
        ringtoneRow3 = findViewById(R.id.reng3);
        ringtoneRow4 = findViewById(R.id.reng4);
        ringtoneRow5 = findViewById(R.id.reng5);
        ringtoneRow6 = findViewById(R.id.reng6);
        ringtoneRow7 = findViewById(R.id.reng7);
        ringtoneRow8 = findViewById(R.id.reng8);
        ringtoneRow9 = findViewById(R.id.reng9);
        ringtoneRow10 = findViewById(R.id.reng10);
        ringtoneRow11 = findViewById(R.id.reng11);
        ringtoneRow12 = findViewById(R.id.reng12);

        auroraCheck = findViewById(R.id.chk1);
        bambooCheck = findViewById(R.id.chk2);
        chordCheck = findViewById(R.id.chk3);
        circlesCheck = findViewById(R.id.chk4);
        completeCheck = findViewById(R.id.chk5);
        helloCheck = findViewById(R.id.chk6);
        inputCheck = findViewById(R.id.chk7);
        keysCheck = findViewById(R.id.chk8);
        noteCheck = findViewById(R.id.chk9);
        popcornCheck = findViewById(R.id.chk10);
        pulseCheck = findViewById(R.id.chk11);
        synthCheck = findViewById(R.id.chk12);

        backButton = findViewById(R.id.btnBack);

        wifiIcon = findViewById(R.id.wifiIconStatusBar);
        signalText = findViewById(R.id.cellIconStatusBar);
        rotationIcon = findViewById(R.id.rotationStatus);
        antennaIcon = findViewById(R.id.antenna);
        chargeIcon = findViewById(R.id.chargeStatus);
        chargeProgress = findViewById(R.id.ProgressBarCharger);
        batteryPercentage = findViewById(R.id.batterPercentage);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        bannerView = findViewById(R.id.banerView);

        // init() must run after the views are found, since it touches bannerView and the rows. It
        // must also run before selectCurrentRingtone(), which reads the preferences init() opens.
        init();

        // Code 5 is the back action. Codes 0 to 12 are all in use across this screen and the rows,
        // so a new action needs a new code.
        backButton.setOnClickListener(new RingtoneClickListener(this, 5));


        try {

            signalListener = new SignalStrengthListener(this, this, 7);
            telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        } catch (Exception e) {
            Log.e("TAG", "addListner: " + e.getMessage());
        }

        try {
            // Context.RECEIVER_EXPORTED exists only from API 33, so older versions use the
            // overload without flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(this.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED), Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(this.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            }

        } catch (Exception ignored) {
        }
        selectCurrentRingtone();
    }

    public final void init() {
        preferences = getApplicationContext().getSharedPreferences("appSettings", MODE_PRIVATE);
        editor = preferences.edit();

        bannerView.setVisibility(View.GONE);

        // commit() further down writes this flag synchronously, before the screen finishes
        // building.
        editor.putString("IS_FIRST", "Y");


        // Rows 1 to 7 map to codes 6 to 12 and rows 8 to 12 wrap to codes 0 to 4. For example, row
        // 8 (keys) gets code 0. Reordering these breaks which ringtone each row picks.
        ringtoneRow1.setOnClickListener(new RingtoneClickListener(this, 6));
        ringtoneRow2.setOnClickListener(new RingtoneClickListener(this, 7));
        ringtoneRow3.setOnClickListener(new RingtoneClickListener(this, 8));
        ringtoneRow4.setOnClickListener(new RingtoneClickListener(this, 9));
        ringtoneRow5.setOnClickListener(new RingtoneClickListener(this, 10));
        ringtoneRow6.setOnClickListener(new RingtoneClickListener(this, 11));
        ringtoneRow7.setOnClickListener(new RingtoneClickListener(this, 12));
        ringtoneRow8.setOnClickListener(new RingtoneClickListener(this, 0));
        ringtoneRow9.setOnClickListener(new RingtoneClickListener(this, 1));
        ringtoneRow10.setOnClickListener(new RingtoneClickListener(this, 2));
        ringtoneRow11.setOnClickListener(new RingtoneClickListener(this, 3));
        ringtoneRow12.setOnClickListener(new RingtoneClickListener(this, 4));

        editor.commit();

        // selectCurrentRingtone() clears all marks and sets them again right after this, so this
        // mark is only a starting state.
        noteCheck.setImageResource(R.mipmap.xh_checked);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (telephonyManager != null && signalListener != null) {
            telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_NONE);
        }
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(this.batteryReceiver);
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Only the exact string "1" sets the flag. The default "0" leaves it untouched.
        String appOpenResume = b_2.a(this).b("app_open_resume", "0");
        if (appOpenResume.equals("1")) {
            AppOpenManager.d().m = true;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        selectCurrentRingtone();
        // Any non-zero value means airplane mode is on, and then the antenna icon is hidden.
        boolean isEnabled = Settings.System.getInt(getApplicationContext().getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) != 0;

        j_2.c("AirplaneMode-" + isEnabled);
        if (isEnabled) {

            antennaIcon.setVisibility(View.GONE);
        } else {
            antennaIcon.setVisibility(View.VISIBLE);

        }
        // Value 1 means auto-rotate is on, so the icon shows only while rotation is locked. A
        // missing setting counts as locked.
        boolean isRotationEnabled = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
        if (isRotationEnabled) {
            rotationIcon.setVisibility(View.GONE);
        } else {
            rotationIcon.setVisibility(View.VISIBLE);

        }

        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // With no active network, both indicators are hidden. Network types other than Wi-Fi and
        // mobile leave both icons as they were.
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

    /**
     * Built as a field initialiser, so it already exists when onCreate registers it.
     */
    public final m batteryReceiver = new m(this, 7);


    /**
     * Resets every mark so that selectCurrentRingtone() leaves exactly one checked.
     */
    public final void clearRingtoneChecks() {
        auroraCheck.setImageResource(R.mipmap.xh_uncheck);
        bambooCheck.setImageResource(R.mipmap.xh_uncheck);
        chordCheck.setImageResource(R.mipmap.xh_uncheck);
        circlesCheck.setImageResource(R.mipmap.xh_uncheck);
        completeCheck.setImageResource(R.mipmap.xh_uncheck);
        helloCheck.setImageResource(R.mipmap.xh_uncheck);
        inputCheck.setImageResource(R.mipmap.xh_uncheck);
        keysCheck.setImageResource(R.mipmap.xh_uncheck);
        noteCheck.setImageResource(R.mipmap.xh_uncheck);
        popcornCheck.setImageResource(R.mipmap.xh_uncheck);
        pulseCheck.setImageResource(R.mipmap.xh_uncheck);
        synthCheck.setImageResource(R.mipmap.xh_uncheck);
    }

    /**
     * Marks the row whose file name equals the stored "bell" value. For example, "keys.mp3" checks
     * only keysCheck. The default "Note" matches no file name, so it falls through to the note row
     * like any unknown value.
     */
    public final void selectCurrentRingtone() {
        clearRingtoneChecks();
        if (preferences.getString("bell", "Note").equals("aurora.mp3")) {
            auroraCheck.setImageResource(R.mipmap.xh_checked);
        } else if (preferences.getString("bell", "Note").equals("bamboo.mp3")) {
            bambooCheck.setImageResource(R.mipmap.xh_checked);
        } else if (preferences.getString("bell", "Note").equals("chord.mp3")) {
            chordCheck.setImageResource(R.mipmap.xh_checked);
        } else if (preferences.getString("bell", "Note").equals("circles.mp3")) {
            circlesCheck.setImageResource(R.mipmap.xh_checked);
        } else if (preferences.getString("bell", "Note").equals("complete.mp3")) {
            completeCheck.setImageResource(R.mipmap.xh_checked);
        } else if (preferences.getString("bell", "Note").equals("hello.mp3")) {
            helloCheck.setImageResource(R.mipmap.xh_checked);
        } else if (preferences.getString("bell", "Note").equals("input.mp3")) {
            inputCheck.setImageResource(R.mipmap.xh_checked);
        } else if (preferences.getString("bell", "Note").equals("keys.mp3")) {
            keysCheck.setImageResource(R.mipmap.xh_checked);
        } else if (preferences.getString("bell", "Note").equals("note.mp3")) {
            noteCheck.setImageResource(R.mipmap.xh_checked);
        } else if (preferences.getString("bell", "Note").equals("popcorn.mp3")) {
            popcornCheck.setImageResource(R.mipmap.xh_checked);
        } else if (preferences.getString("bell", "Note").equals("pulse.mp3")) {
            pulseCheck.setImageResource(R.mipmap.xh_checked);
        } else if (preferences.getString("bell", "Note").equals("synth.mp3")) {
            synthCheck.setImageResource(R.mipmap.xh_checked);
        } else {
            noteCheck.setImageResource(R.mipmap.xh_checked);
        }

    }

    public final MediaPlayer player = new MediaPlayer();


}
