/*
 * Shows a passcode keypad over the lock screen, checks typed digits against the code saved in the
 * "passcode" preferences, and either lets the user through or locks the device. onCreate binds the
 * views and then calls init, which reads the settings, fills in the date and registers the signal,
 * battery, network and broadcast listeners that onDestroy later removes. enterDigit and
 * playKeypressSound both stop at the same full length of 4 or 6 digits, and enterDigit redraws the
 * matching dot row. The unlocked flag, IOSLauncherMainAct.isFirstRun and DeviceAdminManager's
 * locked flag are shared state. onPause and onWindowFocusChanged read them to decide whether to
 * call lockNow.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.lockscreen;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.v4.media.PrefsAndStrings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ads.qtonz.admob.AppOpenManager;
import com.facebook.RemoteFlags;
import com.facebook.internal.AppLog;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.launcher.KeyguardDismissListener;
import app.launcher.SignalStrengthListener;

import app.listeners.BaseActivity;

import app.lockscreen.SwipeCancelTouchListener;
import app.lockscreen.DeviceAdminManager;
import app.lockscreen.PasscodeKeyListener;
import app.lockscreen.FinishActivityRunnable;
import app.lockscreen.PasscodeStatusReceiver;

public class PasscodeAct extends BaseActivity {
    /**
     * Becomes true after a correct code, or in init when no code is stored. onPause and
     * onWindowFocusChanged read it to decide whether to lock the device.
     */
    public boolean unlocked = false;

    /**
     * Static, so it is shared by every PasscodeAct instance and reassigned in init each time one
     * is created.
     */
    public static TextView cellStatusText = null;
    public static ImageView wifiStatusIcon = null;
    // Set once the device was locked because the window lost focus
    public boolean lockedOnFocusLoss = false;

    /**
     * Loaded in init from "is6Digit", which defaults to true. It picks the dot row and the full
     * length, 6 or 4.
     */
    public boolean sixDigitMode = false;

    /**
     * The stored code from "passcodeValue". When it is null, init marks the screen unlocked and
     * finishes.
     */
    public String passcodeValue = null;

    public SharedPreferences prefs;

    /**
     * When true, onPause and onWindowFocusChanged still mark the device locked but skip lockNow().
     */
    public boolean lockDisabled = false;

    public LinearLayout passcodeLine4;

    public LinearLayout passcodeLine6;

    public Animation shakeAnimation;

    public RelativeLayout numberKey0;

    public RelativeLayout numberKey1;

    public RelativeLayout numberKey2;

    public RelativeLayout numberKey3;

    public RelativeLayout numberKey4;

    public RelativeLayout numberKey5;

    public RelativeLayout numberKey6;

    public RelativeLayout numberKey7;

    public RelativeLayout numberKey8;

    public RelativeLayout numberKey9;

    public ImageView sixDigitDot1;

    public ImageView sixDigitDot2;

    public ImageView sixDigitDot3;

    public ImageView sixDigitDot4;

    public ImageView sixDigitDot5;

    public ImageView sixDigitDot6;

    public ImageView fourDigitDot1;

    public ImageView fourDigitDot2;

    public ImageView fourDigitDot3;

    public ImageView fourDigitDot4;

    /**
     * Digits typed so far. Its length drives both dot rows, and it is reset to empty after a wrong
     * code.
     */
    public String enteredPasscode = "";

    public TextView callEmgText;

    public TextView cancelText;

    public Vibrator vibrator;

    /**
     * Registered for BATTERY_CHANGED in init and unregistered in onDestroy.
     */
    public final PasscodeStatusReceiver batteryReceiver =  new PasscodeStatusReceiver(this, 0);

    public TextView unlockDetailText;

    public ImageView chargeStatusIcon;

    public ImageView antennaIcon;

    public TextView batteryPercentText;

    public ProgressBar chargerProgress;

    /**
     * One instance is registered for both the "cancelFaceDetection" and "finishPasscodeActivity"
     * actions.
     */
    public PasscodeStatusReceiver cancelFaceReceiver;

    public PasscodeStatusReceiver networkReceiver;

    public SignalStrengthListener signalListener;

    /**
     * Replaced on each counted key press and released in onDestroy.
     */
    public MediaPlayer keypressPlayer;

    /**
     * Cleared in onResume. While it is true, focus loss does not lock, and onPause can return
     * early.
     */
    public boolean isFromLockScreen;

    public RelativeLayout keyguardPanel;

    public TextView dateText;

    public LinearLayout passcodeLayout;

    public ImageView lockImageOne;

    public ImageView lockImageTwo;

    /**
     * Resets all four dots to hollow, then fills the first N, where N is the entered length.
     * Resetting first lets a shorter string clear dots. For example, length 2 fills dots 1 and 2
     * and leaves 3 and 4 hollow.
     */
    public final void updateFourDigitDots() {
        fourDigitDot1.setImageResource(R.drawable.ic_password);
        fourDigitDot2.setImageResource(R.drawable.ic_password);
        fourDigitDot3.setImageResource(R.drawable.ic_password);
        fourDigitDot4.setImageResource(R.drawable.ic_password);

        if (this.enteredPasscode.length() >= 1) this.fourDigitDot1.setImageResource(R.mipmap.circle_passcode_fill_white);
        if (this.enteredPasscode.length() >= 2) this.fourDigitDot2.setImageResource(R.mipmap.circle_passcode_fill_white);
        if (this.enteredPasscode.length() >= 3) this.fourDigitDot3.setImageResource(R.mipmap.circle_passcode_fill_white);
        if (this.enteredPasscode.length() >= 4) this.fourDigitDot4.setImageResource(R.mipmap.circle_passcode_fill_white);
    }

    /**
     * Same reset-then-fill approach for the six-dot row. For example, length 5 fills dots 1 to 5
     * and leaves dot 6 hollow.
     */
    public final void updateSixDigitDots() {
        this.sixDigitDot1.setImageResource(R.drawable.ic_password);
        this.sixDigitDot2.setImageResource(R.drawable.ic_password);
        this.sixDigitDot3.setImageResource(R.drawable.ic_password);
        this.sixDigitDot4.setImageResource(R.drawable.ic_password);
        this.sixDigitDot5.setImageResource(R.drawable.ic_password);
        this.sixDigitDot6.setImageResource(R.drawable.ic_password);

        if (this.enteredPasscode.length() >= 1) this.sixDigitDot1.setImageResource(R.mipmap.circle_passcode_fill_white);
        if (this.enteredPasscode.length() >= 2) this.sixDigitDot2.setImageResource(R.mipmap.circle_passcode_fill_white);
        if (this.enteredPasscode.length() >= 3) this.sixDigitDot3.setImageResource(R.mipmap.circle_passcode_fill_white);
        if (this.enteredPasscode.length() >= 4) this.sixDigitDot4.setImageResource(R.mipmap.circle_passcode_fill_white);
        if (this.enteredPasscode.length() >= 5) this.sixDigitDot5.setImageResource(R.mipmap.circle_passcode_fill_white);
        if (this.enteredPasscode.length() >= 6) this.sixDigitDot6.setImageResource(R.mipmap.circle_passcode_fill_white);
    }

    /**
     * Appends one digit and checks the code once it is full. Trace in 4-digit mode with "1234"
     * stored: "123" plus 4 gives "1234", which matches, so the screen unlocks and a
     * FinishActivityRunnable is posted after 500 ms. "123" plus 5 gives "1235", so the row shakes,
     * the phone vibrates for 400 ms and the entry is cleared.
     */
    public final void enterDigit(int digit)
    {
        // Ignore input once the passcode is full
        if (sixDigitMode) {
            if (enteredPasscode.length() == 6) return;
        }else{
            if (enteredPasscode.length() == 4) return;
        }

        // Append digit to pass string
        enteredPasscode = enteredPasscode + digit;
        // The dots are redrawn before the check, so the last digit shows as filled before a
        // success or a reset.
        if (sixDigitMode) {
            updateSixDigitDots();
        }else{
            updateFourDigitDots();
        }

        if (sixDigitMode) {
            if (enteredPasscode.length() == 6) {
                // equals returns false against a null stored code, so when no code is saved no
                // entry ever matches.
                if (enteredPasscode.equals(passcodeValue)) {
                    unlocked = true;
                    // isFirstRun is set together with unlocked, because onWindowFocusChanged only
                    // skips locking when both are true.
                    IOSLauncherMainAct.isFirstRun = true;

                    lockImageOne.setImageResource(R.mipmap.device_is_unlock);
                    lockImageTwo.setImageResource(R.mipmap.device_is_unlock);
                    // The 500 ms delay lets the unlocked icons show before the runnable runs.
                    new Handler().postDelayed(new FinishActivityRunnable(this, 0), 500);
                } else {
                    // A wrong 6-digit code is refused the same way as a wrong 4-digit one.
                    passcodeLine6.startAnimation(shakeAnimation);
                    // VibrationEffect.createOneShot needs API 26 or higher.
                    vibrator.vibrate(VibrationEffect.createOneShot(400, VibrationEffect.DEFAULT_AMPLITUDE));
                    // The label goes back to "Cancel" because the entry is now empty.
                    // playKeypressSound switches it to "Delete" once digits are present.
                    cancelText.setText("Cancel");
                    enteredPasscode = "";
                    updateSixDigitDots();
                }
            }
        }
        else
        {
            if (enteredPasscode.length() == 4) {
                if (enteredPasscode.equals(passcodeValue)) {
                    unlocked = true;
                    IOSLauncherMainAct.isFirstRun = true;

                    lockImageOne.setImageResource(R.mipmap.device_is_unlock);
                    lockImageTwo.setImageResource(R.mipmap.device_is_unlock);
                    new Handler().postDelayed(new FinishActivityRunnable(this, 1), 500);
                } else {
                    passcodeLine4.startAnimation(shakeAnimation);
                    vibrator.vibrate(VibrationEffect.createOneShot(400, VibrationEffect.DEFAULT_AMPLITUDE));
                    cancelText.setText("Cancel");
                    enteredPasscode = "";
                    if (sixDigitMode) {
                        updateSixDigitDots();
                    }else{
                        updateFourDigitDots();
                    }
                }
            }
        }

        // Only the length is logged, never the digits.
        AppLog.debug("inputted-"+ enteredPasscode.length());
    }

    /**
     * Returns early at full length, so a press that enterDigit would ignore plays no sound and
     * does not change the label.
     */
    public final void playKeypressSound(){
        // Check if max passcode length reached
        if (sixDigitMode) {
            if (enteredPasscode.length() == 6) return;

            // We set cancel text to `Delete` as soon as any character is entered
            this.cancelText.setText("Delete");
        }else{
            if (enteredPasscode.length() == 4) return;

            // We set cancel text to `Delete` as soon as any character is entered
            this.cancelText.setText("Delete");
        }

        AssetFileDescriptor assetFileDescriptor = null;
        try {
            // A failure to open the asset is only printed, and the method carries on.
            assetFileDescriptor = getResources().getAssets().openFd("KeypressStandard.ogg");
        } catch (IOException e) {
            e.printStackTrace();
        }


        // A new MediaPlayer is created on every key press; the previous one is released first.
        if (this.keypressPlayer != null) this.keypressPlayer.release();
        this.keypressPlayer = new MediaPlayer();
        try {
            this.keypressPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),assetFileDescriptor.getStartOffset(),assetFileDescriptor.getLength());
            // The descriptor is closed once setDataSource has taken the offset and length it
            // needs.
            assetFileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // prepare() is synchronous, so it blocks the calling thread until the clip is ready to
            // start.
            this.keypressPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.keypressPlayer.start();
    }

    /**
     * Must run after onCreate has bound the views, because it writes to dateText, callEmgText, the
     * passcode rows and the number keys. The date shows the weekday name, the day number and the
     * month name in English.
     */
    public final void init() {
        prefs = getSharedPreferences("passcode", Context.MODE_PRIVATE);

        Date today = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, d MMMM", new Locale("en"));
        dateText.setText(dateFormat.format(today));

        // "sos" defaults to false. INVISIBLE hides the emergency-call text but keeps its space in
        // the layout.
        if (!prefs.getBoolean("sos", false)) {
            this.callEmgText.setVisibility(View.INVISIBLE);
        } else {
            this.callEmgText.setVisibility(View.VISIBLE);
        }

        shakeAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.shake_error);
        sixDigitMode = prefs.getBoolean("is6Digit", true);

        passcodeValue = prefs.getString("passcodeValue", null);

        // A dot row is made visible only when a code exists.
        if (passcodeValue != null) {
            if(sixDigitMode) {
                passcodeLine4.setVisibility(View.GONE);
                passcodeLine6.setVisibility(View.VISIBLE);
            }else{
                passcodeLine4.setVisibility(View.VISIBLE);
                passcodeLine6.setVisibility(View.GONE);
            }
        } else {
            // With no code stored, marking the screen unlocked keeps onPause from locking the
            // device when the finish() below ends the activity.
            unlocked = true;
            AppLog.debug("loggger-Don't have any password");
        }

        // Turns off the system click sound on each key, since playKeypressSound plays its own
        // clip.
        this.numberKey0.setSoundEffectsEnabled(false);
        this.numberKey1.setSoundEffectsEnabled(false);
        this.numberKey2.setSoundEffectsEnabled(false);
        this.numberKey3.setSoundEffectsEnabled(false);
        this.numberKey4.setSoundEffectsEnabled(false);
        this.numberKey5.setSoundEffectsEnabled(false);
        this.numberKey6.setSoundEffectsEnabled(false);
        this.numberKey7.setSoundEffectsEnabled(false);
        this.numberKey8.setSoundEffectsEnabled(false);
        this.numberKey9.setSoundEffectsEnabled(false);


        // Missing code: the activity finishes. Face ID on: the keyguard panel stays and gets a
        // swipe touch listener. Otherwise the panel is hidden and the keypad is shown at once.
        if (prefs.getString("passcodeValue", null) == null) {
            finish();
        } else if (prefs.getBoolean("faceID", false)) {


            unlockDetailText.setText("Unlock with Face ID or\nEnter Passcode");
            keyguardPanel.setOnTouchListener(new SwipeCancelTouchListener(this));


        } else {
            unlockDetailText.setText("Enter Passcode");
            keyguardPanel.setVisibility(View.GONE);
            passcodeLayout.setVisibility(View.VISIBLE);


        }

        // The status-bar views are looked up here rather than in onCreate, but still after
        // setContentView.
        wifiStatusIcon = findViewById(R.id.wifiIconStatusBar);
        cellStatusText = findViewById(R.id.cellIconStatusBar);
        batteryPercentText = findViewById(R.id.batterPercentage);
        chargerProgress = findViewById(R.id.ProgressBarCharger);
        chargeStatusIcon = findViewById(R.id.chargeStatus);
        antennaIcon = findViewById(R.id.antenna);

        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // Listens for signal-strength changes. onDestroy stops it with LISTEN_NONE.
        signalListener = new SignalStrengthListener(this, this, 13);
        telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        try {
            // From Android 13 the registerReceiver overload with an export flag is used. Any
            // failure here is swallowed, which is why onDestroy wraps the matching unregister in a
            // try.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"), RECEIVER_EXPORTED);
            } else {
                registerReceiver(batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
            }
        } catch (Exception e) {
        }

        try {
            // Covers Wi-Fi network state, Wi-Fi on/off state and general connectivity changes.
            IntentFilter networkFilter = new IntentFilter();
            networkFilter.addAction("android.net.wifi.STATE_CHANGE");
            networkFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            networkFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            networkReceiver = new PasscodeStatusReceiver(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(networkReceiver, networkFilter, RECEIVER_EXPORTED);
            } else {
                registerReceiver(networkReceiver, networkFilter);
            }
        } catch (Exception e2) {
            AppLog.debug("checkWifiLTE" + e2.toString());
        }

        // Registered as not exported, so on Android 13 and later only broadcasts from this app
        // reach it.
        this.cancelFaceReceiver =  new PasscodeStatusReceiver(this, 2);
        IntentFilter cancelFaceFilter = new IntentFilter();
        cancelFaceFilter.addAction("cancelFaceDetection");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(cancelFaceReceiver, cancelFaceFilter, RECEIVER_NOT_EXPORTED); else registerReceiver(cancelFaceReceiver, cancelFaceFilter);

        IntentFilter finishFilter = new IntentFilter();
        finishFilter.addAction("finishPasscodeActivity");
        // The same receiver object gets a second filter, so it handles both actions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(cancelFaceReceiver, finishFilter, RECEIVER_NOT_EXPORTED); else registerReceiver(cancelFaceReceiver, finishFilter);

    }


    /**
     * Binds every view first, because init and the listeners below depend on them. Each clickable
     * view then gets a PasscodeKeyListener built with this activity and a different int.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This keeps the keypad out of screenshots and the recent-apps thumbnail.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.act_passcode);

        keyguardPanel = findViewById(R.id.keyguardPanel);
        passcodeLayout = findViewById(R.id.llPasscode);

        lockImageOne = findViewById(R.id.lockImgOne);
        lockImageTwo = findViewById(R.id.lockImgTwo);

        dateText = findViewById(R.id.currentDate);

        unlockDetailText = findViewById(R.id.tvUnlockDetail);

        callEmgText = findViewById(R.id.callEMG);
        cancelText = findViewById(R.id.cancelPasscode);

        // Used by enterDigit for the 400 ms buzz on a wrong code.
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        passcodeLine4 = findViewById(R.id.passLine4);
        passcodeLine6 = findViewById(R.id.passLine6);

        fourDigitDot1 = findViewById(R.id.inp4_1);
        fourDigitDot2 = findViewById(R.id.inp4_2);
        fourDigitDot3 = findViewById(R.id.inp4_3);
        fourDigitDot4 = findViewById(R.id.inp4_4);

        sixDigitDot1 = findViewById(R.id.inp6_1);
        sixDigitDot2 = findViewById(R.id.inp6_2);
        sixDigitDot3 = findViewById(R.id.inp6_3);
        sixDigitDot4 = findViewById(R.id.inp6_4);
        sixDigitDot5 = findViewById(R.id.inp6_5);
        sixDigitDot6 = findViewById(R.id.inp6_6);

        numberKey0 = findViewById(R.id.num0);
        numberKey1 = findViewById(R.id.num1);
        numberKey2 = findViewById(R.id.num2);
        numberKey3 = findViewById(R.id.num3);
        numberKey4 = findViewById(R.id.num4);
        numberKey5 = findViewById(R.id.num5);
        numberKey6 = findViewById(R.id.num6);
        numberKey7 = findViewById(R.id.num7);
        numberKey8 = findViewById(R.id.num8);
        numberKey9 = findViewById(R.id.num9);

        // init must come after the findViewById calls above and before the click listeners are
        // attached.
        init();

        this.callEmgText.setOnClickListener(new PasscodeKeyListener(this, 4));
        this.cancelText.setOnClickListener(new PasscodeKeyListener(this, 5));

        this.numberKey0.setOnClickListener(new PasscodeKeyListener(this, 6));
        this.numberKey1.setOnClickListener(new PasscodeKeyListener(this, 7));
        this.numberKey2.setOnClickListener(new PasscodeKeyListener(this, 8));
        this.numberKey3.setOnClickListener(new PasscodeKeyListener(this, 9));
        this.numberKey4.setOnClickListener(new PasscodeKeyListener(this, 10));
        this.numberKey5.setOnClickListener(new PasscodeKeyListener(this, 11));
        this.numberKey6.setOnClickListener(new PasscodeKeyListener(this, 0));
        this.numberKey7.setOnClickListener(new PasscodeKeyListener(this, 1));
        this.numberKey8.setOnClickListener(new PasscodeKeyListener(this, 2));
        this.numberKey9.setOnClickListener(new PasscodeKeyListener(this, 3));


    }

    /**
     * Undoes init's registrations. Battery and network unregistration is guarded because their
     * registration may have failed silently. A single unregisterReceiver call removes both filters
     * of cancelFaceReceiver.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(signalListener, PhoneStateListener.LISTEN_NONE);
        try {
            unregisterReceiver(batteryReceiver);
        } catch (Exception ignored) {}
        try {
            unregisterReceiver(networkReceiver);
        } catch (Exception ignored) {}
        unregisterReceiver(cancelFaceReceiver);
        if (keypressPlayer != null) keypressPlayer.release();
    }

    /**
     * When unlocked, clears the locked flags and stores needPasscodeActivity = false. Otherwise it
     * stores true, marks the device locked and calls lockNow unless lockDisabled is set. Example:
     * leaving after one wrong digit, with unlocked false, locks the screen.
     */
    @Override
    public final void onPause() {
        super.onPause();
        // Already locked after losing focus while coming from the lock screen
        if (isFromLockScreen && this.lockedOnFocusLoss) {
            return;
        }

        DeviceAdminManager deviceAdmin = DeviceAdminManager.getInstance();
        if (unlocked) {
            IOSLauncherMainAct.isFirstRun = true;
            deviceAdmin.locked = false;
            // Records false under "needPasscodeActivity" through PrefsAndStrings, so the stored
            // flag follows the unlocked result.
            PrefsAndStrings.putBoolean(this.prefs, "needPasscodeActivity", false);
            return;
        }
        PrefsAndStrings.putBoolean(this.prefs, "needPasscodeActivity", true);
        unlocked = false;
        IOSLauncherMainAct.isFirstRun = false;
        DeviceAdminManager.getInstance().locked = true;
        if (!lockDisabled) {
            // DevicePolicyManager.lockNow() only works when the app is an active device admin.
            DeviceAdminManager.devicePolicyManager.lockNow();
        }
    }

    /**
     * For request code 1, a denial or an empty result array, as in a cancelled request, shows a
     * toast saying calls cannot be made.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permission denied. You can't make phone calls.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Asks the system to dismiss the keyguard so the keypad shows on top, using
     * requestDismissKeyguard when the device is locked. Then it resets isFromLockScreen and
     * lockedOnFocusLoss, so each resume starts with both false.
     */
    @Override
    public final void onResume() {
        super.onResume();
        LockScreenAct.hideKeyboard(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        KeyguardManager keyguardManager = getSystemService(KeyguardManager.class);
        if (keyguardManager.isKeyguardLocked()) {
            AppLog.debug("BroadcastReceiverLock-Screen Locked");
            // requestDismissKeyguard is available from API 26.
            keyguardManager.requestDismissKeyguard(this, new KeyguardDismissListener(this, 4));


        }

        AppLog.debug("AlexStatus-Passcode 1");
        isFromLockScreen = false;
        this.lockedOnFocusLoss = false;



    }

    @Override
    public final void onStart() {
        super.onStart();
        // The remote value "app_open_resume" defaults to "0". Only the exact string "1" sets
        // AppOpenManager.d().m.
        String savedValue = RemoteFlags.getInstance(this).getString("app_open_resume", "0");
        if (savedValue.equals("1")) {
            AppOpenManager.d().m = true;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * On focus loss, locking is skipped only when unlocked and IOSLauncherMainAct.isFirstRun are
     * both true, or when isFromLockScreen is set. Example: unlocked is true but isFirstRun is
     * false, so the device still locks.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            AppLog.debug("MyAppWindowFocusCHange-Yes");
            return;
        }
        AppLog.debug("MyAppWindowFocusCHange-NO");
        if (!unlocked || !IOSLauncherMainAct.isFirstRun) {
            AppLog.debug("screenIsOff-isFromLockScreen: " + isFromLockScreen);


            if (!isFromLockScreen) {


                AppLog.debug("screenIsOff-Screen is Un Lock");

                // Resets the same state as onPause's locked path. lockedOnFocusLoss then records
                // that the lock came from losing focus.
                unlocked = false;
                IOSLauncherMainAct.isFirstRun = false;
                DeviceAdminManager.getInstance().locked = true;
                if (!lockDisabled) {
                    AppLog.debug("MyAppWindowFocusCHange-lockNow");
                    DeviceAdminManager.devicePolicyManager.lockNow();
                }
                this.lockedOnFocusLoss = true;
            }
        }
    }

}
