package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings;

import android.Manifest;
import android.app.admin.DevicePolicyManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.launcher.SignalStrengthListener;
import app.listeners.BaseActivity;
import app.listeners.BatteryAirplaneReceiver;
import app.listeners.SettingsShortcutClickListener;
import app.listeners.SignInResultCallback;
import app.lockscreen.DeviceAdminManager;
import app.loader.LoadTask;

import com.ads.qtonz.admob.AppOpenManager;
import com.facebook.internal.j_2;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.services.IOSAdminReceiver;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;
import com.mbridge.msdk.video.bt.a.e_2;

import de.hdodenhof.circleimageview.CircleImageView;

import connectivity.ConnectivityReceiver;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;

public class CustomSettingsAct extends BaseActivity {
    /**
     * Static, so the value is shared by every instance and is rewritten on each resume.
     */
    public static boolean airplaneModeOn;
    public static ImageView wifiStatusBarIcon;
    public static TextView cellStatusBarText;
    public String dateKey = "";
    public TextView bluetoothStatus;
    public TextView acceptPermissionButton;
    public TextView closePermissionButton;
    public RelativeLayout permissionPanel;
    public TextView nfcStatus;
    public ImageView rotationIcon;
    public LinearLayout soundLayout;
    public ImageView antennaIcon;
    public TextView wifiStatus;
    public String userName = null;
    public String userEmail = null;
    public TelephonyManager telephonyManager;
    public SignalStrengthListener signalListener;
    public LinearLayout wifiLayout;
    public TextView mobileDataStatus;
    public String homePackageName = "";
    public LinearLayout mobileDataLayout;
    public LinearLayout focusLayout;
    public LinearLayout nfcLayout;
    public LinearLayout generalLayout;
    public LinearLayout personalHotspotLayout;
    public ConnectivityReceiver connectivityReceiver;
    public ImageView defaultLauncherIcon;
    public LinearLayout reloadLauncherButton;
    public ArrayList appItems;
    public ImageView airplaneSwitch;
    public LinearLayout controlCentreLayout;

    public RecyclerView appList;
    public LinearLayout settingsContainer;
    public LinearLayout loginPanel;
    public ImageView chargeStatusIcon;
    public TextView hotspotStatus, batteryPercentage;
    public final BatteryAirplaneReceiver batteryReceiver = new BatteryAirplaneReceiver(this, 0);

    {
        // Registered without keeping the returned launcher
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SignInResultCallback(this, 0));
    }

    public LinearLayout privacyLayout;
    public SharedPreferences settingsPrefs, passcodePrefs;
    public GoogleSignInOptions gso;
    public GoogleSignInClient mGoogleSignInClient;
    public SharedPreferences emailPref;
    /**
     * registerForActivityResult has to be called before the activity reaches STARTED, and a field
     * initializer meets that requirement.
     */
    public final ActivityResultLauncher nextActivitySettingResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SignInResultCallback(this, 1));

    public boolean adEnabled = true;
    public static boolean finishRequested = false;
    public ProgressBar chargerProgressBar;


    public LinearLayout emergencyLayout;
    public LinearLayout generalOriginalLayout;
    public LinearLayout notificationLayout;
    public LinearLayout wallpaperLayout;
    public LinearLayout displayLayout;
    public LinearLayout accessibilityLayout;
    public LinearLayout batteryLayout;
    public LinearLayout siriLayout;
    public LinearLayout faceLayout;
    public LinearLayout bluetoothLayout;
    public LinearLayout screenTimeLayout;
    public LinearLayout findMyPhoneLayout;
    public NfcAdapter nfcAdapter;

    public boolean loadStarted = false;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        emailPref = getSharedPreferences("general_email", MODE_PRIVATE);
        settingsPrefs = getSharedPreferences("AppMySettings", MODE_PRIVATE);
        passcodePrefs = getSharedPreferences("passcode", MODE_PRIVATE);
        // The static device-admin fields are filled only when either is still null, so later
        // instances keep the first values.
        if (DeviceAdminManager.devicePolicyManager == null || DeviceAdminManager.componentName == null) {
            DeviceAdminManager.devicePolicyManager = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
            DeviceAdminManager.componentName = new ComponentName(this, IOSAdminReceiver.class);
        }
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

        setContentView(R.layout.act_custom_settings);
        defaultLauncherIcon = findViewById(R.id.defaultLauncher);
        reloadLauncherButton = findViewById(R.id.btnReloadLauncher);
        LinearLayout btnSystemPermission;
        btnSystemPermission = findViewById(R.id.btnSystemPermission);
        permissionPanel = findViewById(R.id.panelPermission);
        TextView permissionTitle = findViewById(R.id.permissionTitle);
        TextView permissionDetail = findViewById(R.id.permissionDetail);
        acceptPermissionButton = findViewById(R.id.acceptPermission);
        closePermissionButton = findViewById(R.id.closePermission);
        settingsContainer = findViewById(R.id.llSetting);


        loginPanel = findViewById(R.id.panelIsLogin);
        CircleImageView profilePic = findViewById(R.id.ProfilePic);
        TextView accountName = findViewById(R.id.accountName);
        TextView accountEmail = findViewById(R.id.accountEmail);
        airplaneSwitch = findViewById(R.id.airplaneSwitch);
        wifiLayout = findViewById(R.id.wifiConnection);
        bluetoothLayout = findViewById(R.id.bluetoothConnection);
        nfcLayout = findViewById(R.id.nfcConnection);
        nfcStatus = findViewById(R.id.nfcStatus);
        bluetoothStatus = findViewById(R.id.bluetoothStatus);
        wifiStatus = findViewById(R.id.wifiConnectionStatus);
        mobileDataStatus = findViewById(R.id.mobileDataStatus);
        hotspotStatus = findViewById(R.id.hotspotStatus);
        mobileDataLayout = findViewById(R.id.mobileDataConnection);
        personalHotspotLayout = findViewById(R.id.personalHotspotConnection);
        generalOriginalLayout = findViewById(R.id.generalOriginalSettings);
        notificationLayout = findViewById(R.id.notificationSettings);
        soundLayout = findViewById(R.id.soundSettings);
        focusLayout = findViewById(R.id.focusSettings);
        screenTimeLayout = findViewById(R.id.screenTimeSettings);
        wallpaperLayout = findViewById(R.id.wallpaperSettings);
        generalLayout = findViewById(R.id.generalSettings);
        controlCentreLayout = findViewById(R.id.controlCentre);
        displayLayout = findViewById(R.id.displaySettings);
        findMyPhoneLayout = findViewById(R.id.findMyPhoneSettings);
        accessibilityLayout = findViewById(R.id.accessibilitySettings);
        siriLayout = findViewById(R.id.siriSettings);
        faceLayout = findViewById(R.id.faceSettings);
        emergencyLayout = findViewById(R.id.emergencySettings);
        batteryLayout = findViewById(R.id.batterySettings);
        privacyLayout = findViewById(R.id.privacySettings);

        appList = findViewById(R.id.listApps);
        wifiStatusBarIcon = findViewById(R.id.wifiIconStatusBar);
        cellStatusBarText = findViewById(R.id.cellIconStatusBar);
        rotationIcon = findViewById(R.id.rotationStatus);
        batteryPercentage = findViewById(R.id.batterPercentage);
        chargerProgressBar = findViewById(R.id.ProgressBarCharger);
        chargeStatusIcon = findViewById(R.id.chargeStatus);

        antennaIcon = findViewById(R.id.antenna);

        // Must run after the view lookups because it configures appList. It must also run before
        // onResume, which registers the connectivityReceiver created here and reads
        // homePackageName and dateKey.
        init();

        defaultLauncherIcon.setOnClickListener(new SettingsShortcutClickListener(this, 23));
        e_2.u(this, 24, reloadLauncherButton);
        acceptPermissionButton.setOnClickListener(new SettingsShortcutClickListener(this, 25));
        closePermissionButton.setOnClickListener(new SettingsShortcutClickListener(this, 26));

        NestedScrollView settingScrollView = findViewById(R.id.scrollSettingMain);
        try {
            // If the listener cannot be registered, the failure is only logged and the screen
            // continues without signal strength callbacks.
            signalListener = new SignalStrengthListener(this, this, 4);
            telephonyManager.listen(signalListener, SignalStrengthListener.LISTEN_SIGNAL_STRENGTHS);
        } catch (Exception e) {
            Log.e("TAG", "addListner: " + e.getMessage());
        }

        try {
            // From API 33 the overload taking an export flag is used and the flag is passed
            // explicitly. Older versions use the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED), RECEIVER_EXPORTED);
            } else {
                registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            }
        } catch (Exception ignored) {

        }


        airplaneSwitch.setOnClickListener(new SettingsShortcutClickListener(this, 27));

        e_2.u(this, 0, wifiLayout);

        e_2.u(this, 1, bluetoothLayout);
        e_2.u(this, 2, nfcLayout);
        e_2.u(this, 3, mobileDataLayout);
        e_2.u(this, 4, personalHotspotLayout);
        e_2.u(this, 5, generalOriginalLayout);
        e_2.u(this, 6, notificationLayout);
        e_2.u(this, 7, wallpaperLayout);
        e_2.u(this, 8, soundLayout);
        e_2.u(this, 9, focusLayout);
        e_2.u(this, 10, screenTimeLayout);
        e_2.u(this, 11, controlCentreLayout);
        e_2.u(this, 12, loginPanel);
        e_2.u(this, 13, generalLayout);
        e_2.u(this, 14, findMyPhoneLayout);
        e_2.u(this, 15, accessibilityLayout);
        e_2.u(this, 16, displayLayout);
        e_2.u(this, 17, siriLayout);
        e_2.u(this, 18, faceLayout);
        e_2.u(this, 19, emergencyLayout);
        e_2.u(this, 20, batteryLayout);
        e_2.u(this, 21, privacyLayout);

        settingsContainer.setOnClickListener(new SettingsShortcutClickListener(this, 22));

        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(airplaneReceiver, intentFilter);
        } else {
            registerReceiver(airplaneReceiver, intentFilter, RECEIVER_EXPORTED);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (telephonyManager != null && signalListener != null) {
            telephonyManager.listen(signalListener, SignalStrengthListener.LISTEN_NONE);
        }

        // Releases the battery and airplane receivers registered in onCreate and the connectivity
        // receiver registered in onResume.
        unregisterReceiver(batteryReceiver);
        unregisterReceiver(airplaneReceiver);
        unregisterReceiver(connectivityReceiver);

    }


    public final void init() {
        connectivityReceiver = new ConnectivityReceiver(1);
        j_2.c("CustomSettingActivity---------------");

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar months are 0-based, hence the +1. Parts are joined with no zero padding, so
        // month 3 and day 5 append "35" to the year.
        dateKey = "" + year + month + day;


        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo resolveInfo = getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // If several home apps exist and none is the default, the system resolver activity is
        // returned. Its package is not this app's, so the switch in onResume shows off.
        homePackageName = resolveInfo.activityInfo.packageName;
        adEnabled = emailPref.getBoolean("hasAd1", true);
        boolean adEnabled2 = emailPref.getBoolean("hasAd2", true);
        boolean adEnabled3 = emailPref.getBoolean("hasAd3", true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        appList.setLayoutManager(layoutManager);
        appList.setNestedScrollingEnabled(false);
        NfcManager nfcManager = (NfcManager) this.getSystemService(Context.NFC_SERVICE);
        // The adapter can be null on devices without NFC. onResume queries the adapter again and
        // handles null there.
        nfcAdapter = nfcManager.getDefaultAdapter();


    }

    public final void logout() {
        String imagePath;

        // The stored profile picture is deleted only if it exists.
        if (new File(getApplicationContext().getFilesDir().getPath() + File.separatorChar + "profile.jpg").exists()) {
            imagePath = getApplicationContext().getFilesDir().getPath() + File.separatorChar + "profile.jpg";
            File file = new File(imagePath);
            file.delete();

        }

        // A new client is built from the same options. signOut() is asynchronous and its result is
        // not awaited.
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        mGoogleSignInClient.signOut();

        // Putting null under a key removes it from SharedPreferences, so later reads return their
        // defaults.
        emailPref.edit().putString("email_address", null).apply();
        emailPref.edit().putString("fname_lname", null).apply();
        userEmail = null;
        userName = null;
        loginPanel.setVisibility(View.GONE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(connectivityReceiver, intentFilter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(connectivityReceiver, intentFilter);
        }

        // The default-launcher switch shows on only when the resolved home package is this app's
        // own package.
        if (homePackageName.equals(getPackageName())) {
            defaultLauncherIcon.setImageResource(R.mipmap.switch_on);

        } else {
            defaultLauncherIcon.setImageResource(R.mipmap.switch_off);
        }

        // Starts LoadTask once per activity instance rather than on every resume.
        if (!loadStarted) {
            loadStarted = true;
            new LoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }


        // Only logs the theme. UI_MODE_NIGHT_UNDEFINED matches no case and is ignored.
        int nightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (nightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                // Night mode is not active, we're using the light theme
                j_2.c("CurrentThemeIs-Day");
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                // Night mode is active, we're using dark theme
                j_2.c("CurrentThemeIs-Night");
                break;
        }

        // Airplane state is re-read from system settings on every resume and mirrored into the
        // static field.
        if (isAirplaneModeOn(getApplicationContext())) {
            airplaneModeOn = true;
            airplaneSwitch.setImageResource(R.mipmap.switch_on);
            antennaIcon.setVisibility(View.GONE);

        } else {
            airplaneSwitch.setImageResource(R.mipmap.switch_off);
            airplaneModeOn = false;
            antennaIcon.setVisibility(View.VISIBLE);
        }

        // A value of 1 means auto-rotate is on, so the rotation-lock icon is hidden. When the
        // setting is missing, the default 0 shows the icon.
        if (Settings.System.getInt(getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            rotationIcon.setVisibility(View.GONE);

        } else {
            rotationIcon.setVisibility(View.VISIBLE);
        }

        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(CustomSettingsAct.this);
        // Three states: no adapter on the device, adapter disabled, adapter enabled.
        if (nfcAdapter == null) {
            nfcStatus.setText("Not Available");
        } else if (!nfcAdapter.isEnabled()) {
            nfcStatus.setText("Off");
        } else {
            nfcStatus.setText("On");
        }
        try {

            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // With no Bluetooth adapter the text stays as the layout set it. An exception while
            // querying shows Off.
            if (bluetoothAdapter != null) {
                if (!bluetoothAdapter.isEnabled()) {
                    bluetoothStatus.setText("Off");
                } else {
                    bluetoothStatus.setText("On");
                }
            }


        } catch (Exception e) {
            bluetoothStatus.setText("Off");
        }

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection. Network types other than Wi-Fi and mobile
        // leave both texts as they were.
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) {
            wifiStatus.setText("Not Connected");
            wifiStatusBarIcon.setVisibility(View.GONE);

        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            wifiStatus.setText("Connected");
            mobileDataStatus.setText("Not Connected");
            wifiStatusBarIcon.setVisibility(View.VISIBLE);
            cellStatusBarText.setVisibility(View.GONE);
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            wifiStatus.setText("Not Connected");
            mobileDataStatus.setText("Connected");
            wifiStatusBarIcon.setVisibility(View.GONE);
            cellStatusBarText.setVisibility(View.VISIBLE);
        }


        // The mobile-data switch state is read only when mobile is not the active network. The
        // method is looked up by name, and any lookup or invoke failure leaves the text unchanged.
        CharSequence mobileDataStatusText = mobileDataStatus.getText();
        if (!mobileDataStatusText.equals("Connected")) {
            ConnectivityManager dataManager;
            dataManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            Method dataMethod = null;
            try {
                dataMethod = Class.forName(dataManager.getClass().getName()).getDeclaredMethod("getMobileDataEnabled");
                dataMethod.setAccessible(true);
                boolean mobileDataEnabled = (boolean) dataMethod.invoke(dataManager);
                if (mobileDataEnabled) {
                    mobileDataStatus.setText("On");
                } else {
                    mobileDataStatus.setText("Off");
                    cellStatusBarText.setVisibility(View.GONE);
                }
            } catch (Exception ignored) {
            }

        }

        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        boolean isHotspotOn;
        try {
            // The hotspot state is read through a method looked up by name. Any failure, including
            // a missing method, is reported as Off.
            Method method = wifiManager.getClass().getDeclaredMethod("isWifiApEnabled");
            method.setAccessible(true);
            isHotspotOn = (Boolean) method.invoke(wifiManager);
        } catch (Throwable ignored) {
            isHotspotOn = false;
        }
        if (isHotspotOn) {
            hotspotStatus.setText("On");
        } else {
            hotspotStatus.setText("Off");
        }


        // A pending finish request is consumed once. It is cleared before finishing so a later
        // instance of this screen is not also closed. It is checked only after all status fields
        // are refreshed.
        if (finishRequested) {
            finishRequested = false;
            finish();
        }

        boolean hasAdBanner = adEnabled;
        // The per-day key from init() is looked up with a default of false, so a new day reads
        // false until something stores that key.
        boolean isRewardedAd = settingsPrefs.getBoolean(dateKey, false);

        j_2.c("ssssdddd-" + isRewardedAd);
    }


    @Override
    public final void onPause() {
        super.onPause();

    }


    @Override
    public final void onStart() {
        super.onStart();
        // The value stored under app_open_resume defaults to "0". Only an exact "1" sets the flag,
        // and nothing here clears it again.
        String showAppOpenAds = com.facebook.b_2.a(this).b("app_open_resume", "0");
        if (showAppOpenAds.equals("1")) {
            AppOpenManager.d().m = true;
        }
    }

    public static boolean isAirplaneModeOn(Context context) {
        // Any nonzero value means airplane mode is on. A missing setting defaults to 0, meaning
        // off.
        Boolean airplaneOn = Settings.System.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        j_2.c("AirplaneMode-" + airplaneOn);
        return airplaneOn;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        // The first permissions result of any request triggers one GET_ACCOUNTS request with code
        // 121. The flag stops that request's own result from re-requesting endlessly.
        if (!accountPermissionRequested) {
            accountPermissionRequested = true;
            ActivityCompat.requestPermissions(CustomSettingsAct.this, new String[]{Manifest.permission.GET_ACCOUNTS}, 121);

        }
    }

    public boolean accountPermissionRequested = false;
    /**
     * Although it is declared last, this field is initialized during construction, so onCreate can
     * already register it.
     */
    public final BatteryAirplaneReceiver airplaneReceiver = new BatteryAirplaneReceiver(this, 1);
}
