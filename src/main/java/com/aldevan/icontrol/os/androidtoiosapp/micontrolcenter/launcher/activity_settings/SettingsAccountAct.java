package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ads.qtonz.admob.AppOpenManager;
import com.facebook.b_2;
import com.facebook.internal.j_2;
import com.facebook.m;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import java.io.File;

import app.ads3.SettingsHelper;

import effects.ScrollEffect;

import app.launcher.SignalStrengthListener;

import app.listeners.BaseActivity;
import app.listeners.AccountLinkClickListener;

/**
 * Account settings screen that shows the stored email, the stored name and the profile picture,
 * and keeps a status bar current from signal and battery updates.
 */
public class SettingsAccountAct extends BaseActivity {
    public LinearLayout backPanel, signOutMainPanel, signOutPanel, familySharingPanel, iCloudPanel;
    public TextView nameText, emailText, cancelSignOutButton, signOutButton, batteryPercentageText;
    public LinearLayout namePhoneEmailPanel, passwordSecurityPanel, paymentPanel, dataPrivacyPanel, contactsEmailsPanel;
    public LinearLayout contactsPanel, findMyPhonePanel;
    public GoogleSignInOptions signInOptions;
    public String userEmail = null;
    public String userFullName = null;
    public SharedPreferences sharedPreferences;
    public int authUser = 0;
    public ImageView profilePic, wifiIcon, antennaIcon, chargeStatusIcon, rotationStatusIcon;
    public TextView cellIconText;
    public ProgressBar chargerProgressBar;
    public TelephonyManager telephonyManager;
    public SignalStrengthListener signalListener;
    public ScrollView scrollView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // An undefined night mode leaves the navigation bar colour unchanged.
        int nightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (nightMode == Configuration.UI_MODE_NIGHT_NO) {
            j_2.c("CurrentThemeIs-Day");
            getWindow().setNavigationBarColor(getResources().getColor(R.color.bg_settings_activities));
        } else if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
            j_2.c("CurrentThemeIs-Night");
            getWindow().setNavigationBarColor(getResources().getColor(R.color.bg_settings_activities_dark));
        }

        // The layout must be set before any findViewById call, or every lookup returns null.
        setContentView(R.layout.act_settings_account);
        this.wifiIcon = findViewById(R.id.wifiIconStatusBar);
        this.cellIconText = findViewById(R.id.cellIconStatusBar);
        this.rotationStatusIcon = findViewById(R.id.rotationStatus);
        this.batteryPercentageText = findViewById(R.id.batterPercentage);
        this.chargerProgressBar = findViewById(R.id.ProgressBarCharger);
        this.chargeStatusIcon = findViewById(R.id.chargeStatus);
        this.antennaIcon = findViewById(R.id.antenna);
        this.telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        this.scrollView = findViewById(R.id.scrollSettingMain);
        this.signOutMainPanel = findViewById(R.id.btnSignOutMain);
        this.signOutPanel = findViewById(R.id.panelSignOut);
        this.signOutButton = findViewById(R.id.btnSignOut);
        this.cancelSignOutButton = findViewById(R.id.btnCancelSignOut);
        this.contactsPanel = findViewById(R.id.contactsSettings);
        this.namePhoneEmailPanel = findViewById(R.id.accountSettingsNamePhoneEmail);
        this.passwordSecurityPanel = findViewById(R.id.accountSettingsPasswordSecurity);
        this.paymentPanel = findViewById(R.id.accountSettingsPayment);
        this.dataPrivacyPanel = findViewById(R.id.accountSettingsDataPrivacy);
        this.contactsEmailsPanel = findViewById(R.id.contactsEmailsSettings);
        this.iCloudPanel = findViewById(R.id.iCloudSettings);
        this.familySharingPanel = findViewById(R.id.familySharingSettings);
        this.findMyPhonePanel = findViewById(R.id.findMyPhoneSettings);
        this.profilePic = findViewById(R.id.ProfilePic);
        LinearLayout layout = findViewById(R.id.panelAccountSetting);
        this.backPanel = findViewById(R.id.backToAccountSettings);
        this.nameText = findViewById(R.id.accountSettingsName);
        this.emailText = findViewById(R.id.accountSettingsEmail);
        // init writes to the scroll view, text views and profile image, so it has to run after all
        // of them are looked up.
        init();

        this.signalListener = new SignalStrengthListener(this, this, 10);
        this.telephonyManager.listen(this.signalListener, SignalStrengthListener.LISTEN_SIGNAL_STRENGTHS);

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 the flag argument is passed.
                registerReceiver(this.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED), Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(this.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            }
        } catch (Exception e) {
            // a failed battery receiver registration is ignored
        }

        // Each view gets its own integer code, which the shared listener receives with every
        // click.
        this.signOutMainPanel.setOnClickListener(new AccountLinkClickListener(this, 5));
        this.signOutButton.setOnClickListener(new AccountLinkClickListener(this, 6));
        this.cancelSignOutButton.setOnClickListener(new AccountLinkClickListener(this, 7));
        this.backPanel.setOnClickListener(new AccountLinkClickListener(this, 8));
        this.namePhoneEmailPanel.setOnClickListener(new AccountLinkClickListener(this, 9));
        this.passwordSecurityPanel.setOnClickListener(new AccountLinkClickListener(this, 10));
        this.paymentPanel.setOnClickListener(new AccountLinkClickListener(this, 11));
        this.dataPrivacyPanel.setOnClickListener(new AccountLinkClickListener(this, 12));
        this.iCloudPanel.setOnClickListener(new AccountLinkClickListener(this, 0));
        this.familySharingPanel.setOnClickListener(new AccountLinkClickListener(this, 1));
        this.findMyPhonePanel.setOnClickListener(new AccountLinkClickListener(this, 2));
        this.contactsPanel.setOnClickListener(new AccountLinkClickListener(this, 3));
        this.contactsEmailsPanel.setOnClickListener(new AccountLinkClickListener(this, 4));
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.telephonyManager.listen(this.signalListener, SignalStrengthListener.LISTEN_NONE);
        unregisterReceiver(this.batteryReceiver);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Only an exact stored "1" sets the flag; a missing key falls back to "0" and leaves it
        // unchanged.
        if (b_2.a(this).b("app_open_resume", "0").equals("1")) {
            AppOpenManager.d().m = true;
        }
    }

    /**
     * Missing preference keys leave email and name null, and the text views then show empty text.
     */
    public final void init() {
        this.sharedPreferences = getSharedPreferences("general_email", MODE_PRIVATE);
        this.userEmail = this.sharedPreferences.getString("email_address", null);
        this.userFullName = this.sharedPreferences.getString("fname_lname", null);
        this.authUser = this.sharedPreferences.getInt("auth_user", 0);
        new ScrollEffect(new SettingsHelper(this.scrollView, 12));
        this.emailText.setText(this.userEmail);
        this.nameText.setText(this.userFullName);
        File file = new File(getApplicationContext().getFilesDir().getPath() + File.separatorChar + "profile.jpg");
        // With no saved picture, the bundled avatar is shown. If a file exists but no email is
        // stored, the layout's own image stays.
        if (!file.exists()) {
            this.profilePic.setImageResource(R.mipmap.avatar_ios);
        } else if (this.userEmail != null) {
            // If the file cannot be decoded, decodeFile returns null and the image is cleared.
            this.profilePic.setImageBitmap(BitmapFactory.decodeFile(getApplicationContext().getFilesDir().getPath() + File.separatorChar + "profile.jpg"));
        }
    }

    /**
     * A field initializer, so the receiver exists before onCreate registers it.
     */
    public final m batteryReceiver = new m(this, 10);
}
