package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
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
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ads.qtonz.admob.AppOpenManager;
import com.facebook.b_2;
import com.facebook.internal.j_2;
import com.facebook.m;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.notification.NotificationService;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import app.launcher.SignalStrengthListener;

import app.listeners.BaseActivity;
import app.listeners.NotificationSettingClickListener;

public class NotificationSettingAct extends BaseActivity {
    public ImageView notificationSwitch, lockscreenSwitch, photoSwitch, titleSwitch, messageSwitch, musicSwitch;
    public LinearLayout backgroundLayout, soundChooser;
    public TextView selectedSoundLabel;
    public SharedPreferences preferences;

    public ContentResolver contentResolver;
    public ComponentName notificationServiceComponent;
    public String enabledListeners;
    public Bundle fragmentArgs;

    public boolean lockscreenEnabled = false, photoEnabled = false, titleEnabled = false, messageEnabled = false, musicEnabled = false;

    /*status bar*/
    public ImageView wifiIconStatus, rotationStatus, antennaIcon, chargeStatus;
    public ProgressBar chargerProgress;
    public TextView cellIconStatus, batteryPercentage;
    public TelephonyManager telephonyManager;
    public final m batteryReceiver = new m(this, 5);
    // kept so the same listener can be unregistered in onDestroy
    private SignalStrengthListener signalStrengthListener;

    public View bannerView;
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_notificaton_settings);

        notificationSwitch = findViewById(R.id.btnNotificationPermission);
        lockscreenSwitch = findViewById(R.id.btnNotificationLockscreen);
        photoSwitch = findViewById(R.id.btnPhoto);
        titleSwitch = findViewById(R.id.btnTitle);
        messageSwitch = findViewById(R.id.btnMessage);
        musicSwitch = findViewById(R.id.btnMusicLockscreen);
        soundChooser = findViewById(R.id.chooseSound);
        selectedSoundLabel = findViewById(R.id.selectedSound);
        RelativeLayout backLayout = findViewById(R.id.rlBackNotification);

        /*status bar*/
        wifiIconStatus = findViewById(R.id.wifiIconStatusBar);
        cellIconStatus = findViewById(R.id.cellIconStatusBar);
        rotationStatus = findViewById(R.id.rotationStatus);
        antennaIcon = findViewById(R.id.antenna);
        chargeStatus = findViewById(R.id.chargeStatus);
        chargerProgress = findViewById(R.id.ProgressBarCharger);
        batteryPercentage = findViewById(R.id.batterPercentage);

        backgroundLayout = findViewById(R.id.llNotificationBack);
        bannerView = findViewById(R.id.banerView);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);


        init();

        // The index picks the action inside NotificationSettingClickListener, so each index must
        // stay paired with the view it is attached to.
        soundChooser.setOnClickListener(new NotificationSettingClickListener(this, 0));
        notificationSwitch.setOnClickListener(new NotificationSettingClickListener(this, 1));
        backgroundLayout.setOnClickListener(new NotificationSettingClickListener(this, 2));
        lockscreenSwitch.setOnClickListener(new NotificationSettingClickListener(this, 3));
        musicSwitch.setOnClickListener(new NotificationSettingClickListener(this, 4));
        photoSwitch.setOnClickListener(new NotificationSettingClickListener(this, 5));
        titleSwitch.setOnClickListener(new NotificationSettingClickListener(this, 6));
        messageSwitch.setOnClickListener(new NotificationSettingClickListener(this, 7));


        // Signal and battery registration share one try. If either throws, the error is dropped
        // and the status bar icons stay as the layout drew them.
        try {
            signalStrengthListener = new SignalStrengthListener(NotificationSettingAct.this, NotificationSettingAct.this, 5);
            telephonyManager.listen(signalStrengthListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);

            // Registering with an export flag is only possible from API 33 (TIRAMISU). Older
            // releases use the two-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.registerReceiver(batteryReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                this.registerReceiver(batteryReceiver, filter);
            }
        } catch (Exception ignored) {
        }

    }

    public final void init() {
        // The banner is always hidden on this screen.
        bannerView.setVisibility(View.GONE);
        preferences = getSharedPreferences("appSettings", Activity.MODE_PRIVATE);
        // The sound label is filled right after preferences are loaded. updateSelectedSound reads
        // them, so it must not run earlier.
        updateSelectedSound();

        contentResolver = this.getContentResolver();
        notificationServiceComponent = new ComponentName(this, NotificationService.class);
        enabledListeners = Settings.Secure.getString(contentResolver, "enabled_notification_listeners");
        fragmentArgs = new Bundle();
        fragmentArgs.putString(":settings:fragment_args_key", notificationServiceComponent.flattenToString());

        // This is a substring match of the package name against the colon-separated list of
        // enabled listener components. A null setting means no listener is enabled, so the switch
        // shows off.
        if (enabledListeners != null && enabledListeners.contains(getPackageName())) {
            notificationSwitch.setImageResource(R.mipmap.switch_on);
        } else {
            notificationSwitch.setImageResource(R.mipmap.switch_off);
        }

        // Every display preference defaults to true when never written, so a fresh install shows
        // all five switches on. Each boolean field is set together with its switch image to keep
        // them in step.
        if (preferences.getBoolean("lockscreen", true)) {
            lockscreenSwitch.setImageResource(R.mipmap.switch_on);
            lockscreenEnabled = true;
        } else {
            lockscreenSwitch.setImageResource(R.mipmap.switch_off);
            lockscreenEnabled = false;
        }

        if (preferences.getBoolean("musicplayer", true)) {
            musicSwitch.setImageResource(R.mipmap.switch_on);
            musicEnabled = true;
        } else {
            musicSwitch.setImageResource(R.mipmap.switch_off);
            musicEnabled = false;
        }

        if (preferences.getBoolean("userphoto", true)) {
            photoSwitch.setImageResource(R.mipmap.switch_on);
            photoEnabled = true;
        } else {
            photoSwitch.setImageResource(R.mipmap.switch_off);
            photoEnabled = false;
        }

        if (preferences.getBoolean("usertitle", true)) {
            titleSwitch.setImageResource(R.mipmap.switch_on);
            titleEnabled = true;
        } else {
            titleSwitch.setImageResource(R.mipmap.switch_off);
            titleEnabled = false;
        }

        if (preferences.getBoolean("usermessage", true)) {
            messageSwitch.setImageResource(R.mipmap.switch_on);
            messageEnabled = true;
        } else {
            messageSwitch.setImageResource(R.mipmap.switch_off);
            messageEnabled = false;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // The same listener instance must be passed with LISTEN_NONE to stop its updates.
            // unregisterReceiver throws if the receiver was never registered, and the catch
            // absorbs that.
            telephonyManager.listen(signalStrengthListener, PhoneStateListener.LISTEN_NONE);
            unregisterReceiver(batteryReceiver);

        } catch (Exception e) {
            Log.e("TAG", "onDestroy: " + e.getMessage());
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // This is re-read on every resume because notification access can be changed in system
        // settings while this screen is in the background.
        enabledListeners = Settings.Secure.getString(contentResolver, "enabled_notification_listeners");
        new Bundle().putString(":settings:fragment_args_key", notificationServiceComponent.flattenToString());

        if (enabledListeners != null && enabledListeners.contains(getPackageName())) {
            notificationSwitch.setImageResource(R.mipmap.switch_on);
        } else {
            notificationSwitch.setImageResource(R.mipmap.switch_off);
        }
        updateSelectedSound();

        Context context = getApplicationContext();
        Boolean airplaneModeOn = Settings.System.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;

        j_2.c("AirplaneMode-" + airplaneModeOn);

        if (airplaneModeOn) {
            antennaIcon.setVisibility(View.GONE);
        }else {
            antennaIcon.setVisibility(View.VISIBLE);
        }


        // A value of 1 means auto-rotate is on. The rotation icon is shown only when rotation is
        // locked.
        if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            rotationStatus.setVisibility(View.GONE);
        } else {
            rotationStatus.setVisibility(View.VISIBLE);
        }

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // With no active network both icons are hidden. A type other than Wi-Fi or mobile leaves
        // both icons as they were.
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

    }

    public final void updateSelectedSound() {
        try {
            // Example: a stored value "RING.mp3" becomes "RING", then "Ring". A missing key gives
            // "Note". A value that is empty after stripping makes substring(0,1) throw, and the
            // label falls back to "Note".
            String soundName = preferences.getString("bell", "Note").replace(".mp3", "");
            String first = soundName.substring(0,1).toUpperCase();
            String rest = soundName.substring(1).toLowerCase();
            soundName = first+rest;
            selectedSoundLabel.setText(soundName);

        } catch (Exception e) {
            selectedSoundLabel.setText("Note");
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
