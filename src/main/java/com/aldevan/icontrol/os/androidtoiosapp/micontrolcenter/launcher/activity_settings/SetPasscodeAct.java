package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ads.qtonz.admob.AppOpenManager;
import com.facebook.b_2;
import com.facebook.internal.j_2;
import com.facebook.m;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import java.io.IOException;

import app.launcher.SignalStrengthListener;

import app.listeners.BaseActivity;
import app.listeners.PasscodeKeyClickListener;
import app.listeners.PasscodeAnimationListener;
import app.listeners.PasscodeToggleListener;

/**
 * Screen for creating, confirming or checking a passcode kept in the "passcode" preferences under
 * "passcodeValue". It also shows status-bar icons for network, rotation and battery.
 */
public class SetPasscodeAct extends BaseActivity {

    public SharedPreferences prefs;
    public boolean isSixDigit = false;
    public TextView stepText;
    public LinearLayout selectDigitPanel, sixDigitPanel, fourDigitPanel, keyboardPanel,
            digitsPopupPanel;
    public LinearLayout backspaceButton, cancelButton, key0Button, key1Button, key2Button, key3Button,
            key4Button, key5Button, key6Button, key7Button, key8Button, key9Button, cancelPopupButton;
    public TextView selectFourButton, selectSixButton, passcodeOption;
    public ImageView fourDigitInput1, fourDigitInput2, fourDigitInput3, fourDigitInput4,
            sixDigitInput1, sixDigitInput2, sixDigitInput3, sixDigitInput4, sixDigitInput5, sixDigitInput6;

    public Vibrator vibrator;
    /**
     * -1 marks an empty slot. Filled slots hold 0 to 9.
     */
    public int digit1 = -1, digit2 = -1, digit3 = -1, digit4 = -1, digit5 = -1, digit6 = -1;
    public String firstPasscode = null;
    public String savedPasscode = "";
    public Animation keyboardSlideUp;
    public Animation shakeAnimation;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        // hide the status and navigation bars
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);
        setContentView(R.layout.act_set_passcode);

        wifiIcon = findViewById(R.id.wifiIconStatusBar);
        cellIconStatus = findViewById(R.id.cellIconStatusBar);

        rotationIcon = findViewById(R.id.rotationStatus);
        antennaIcon = findViewById(R.id.antenna);
        chargeIcon = findViewById(R.id.chargeStatus);
        progressCharger = findViewById(R.id.ProgressBarCharger);
        batteryPercentage = findViewById(R.id.batterPercentage);
        telephony = (TelephonyManager)
                getSystemService(Context.TELEPHONY_SERVICE);

        cancelButton = findViewById(R.id.btnCancel);
        stepText = findViewById(R.id.tvStepPasscode);

        sixDigitPanel = findViewById(R.id.sixDigit);
        fourDigitPanel = findViewById(R.id.fourDigit);

        fourDigitInput1 = findViewById(R.id.inp4_1);
        fourDigitInput2 = findViewById(R.id.inp4_2);
        fourDigitInput3 = findViewById(R.id.inp4_3);
        fourDigitInput4 = findViewById(R.id.inp4_4);
        sixDigitInput1 = findViewById(R.id.inp6_1);
        sixDigitInput2 = findViewById(R.id.inp6_2);
        sixDigitInput3 = findViewById(R.id.inp6_3);
        sixDigitInput4 = findViewById(R.id.inp6_4);
        sixDigitInput5 = findViewById(R.id.inp6_5);
        sixDigitInput6 = findViewById(R.id.inp6_6);

        keyboardPanel = findViewById(R.id.panelKeyboard);

        selectFourButton = findViewById(R.id.selectedFour);
        selectSixButton = findViewById(R.id.selectedSix);
        cancelPopupButton = findViewById(R.id.btnCancelPopup);

        passcodeOption = findViewById(R.id.passcodeOption);
        selectDigitPanel = findViewById(R.id.selectPasscodeDigit);
        digitsPopupPanel = findViewById(R.id.digitsPopupPanel);

        backspaceButton = findViewById(R.id.backspace);
        key0Button = findViewById(R.id.click0);
        key1Button = findViewById(R.id.click1);
        key2Button = findViewById(R.id.click2);
        key3Button = findViewById(R.id.click3);
        key4Button = findViewById(R.id.click4);
        key5Button = findViewById(R.id.click5);
        key6Button = findViewById(R.id.click6);
        key7Button = findViewById(R.id.click7);
        key8Button = findViewById(R.id.click8);
        key9Button = findViewById(R.id.click9);

        // Must run before the savedPasscode check below. The field starts as "" and only init()
        // replaces it with the stored value, or null when none is stored.
        init();

        // signal strength updates for the status bar
        signalListener = new SignalStrengthListener(this, this, 9);
        telephony.listen(signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

        // battery updates for the status bar; a failed registration is ignored
        try {
            // Context.RECEIVER_EXPORTED exists from API 33. Older releases use the two-argument
            // form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED), Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            }
        } catch (Exception e) {
        }
        // Key listeners get codes 0 to 9 for digits. 10 is used for cancel and 11 for backspace.
        cancelButton.setOnClickListener(new PasscodeKeyClickListener(this, 10));

        keyboardSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up_keyboard);
        keyboardSlideUp.setAnimationListener(new PasscodeAnimationListener(this, 0));

        passcodeOption.setVisibility(View.GONE);

        // null means no passcode is stored yet, so this is first-time creation. Any stored value
        // puts the screen into verify mode.
        if (savedPasscode == null) {
            stepText.setText("Enter a new passcode");
            passcodeOption.setVisibility(View.VISIBLE);
        } else {
            stepText.setText("Enter your passcode");
            passcodeOption.setVisibility(View.GONE);
        }
        if (isSixDigit) {
            sixDigitPanel.setVisibility(View.VISIBLE);
            fourDigitPanel.setVisibility(View.GONE);
        } else {
            sixDigitPanel.setVisibility(View.GONE);
            fourDigitPanel.setVisibility(View.VISIBLE);
        }
        Animation slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        Animation slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_error);

        slideDownAnimation.setAnimationListener(new PasscodeAnimationListener(this, 1));

        selectSixButton.setOnClickListener(new PasscodeToggleListener(this, slideDownAnimation, 0));
        selectFourButton.setOnClickListener(new PasscodeToggleListener(this, slideDownAnimation, 1));
        passcodeOption.setOnClickListener(new PasscodeToggleListener(this, slideUpAnimation, 2));
        cancelPopupButton.setOnClickListener(new PasscodeToggleListener(this, slideDownAnimation, 3));

        // Turns off the default click sound on each key.
        backspaceButton.setSoundEffectsEnabled(false);
        key0Button.setSoundEffectsEnabled(false);
        key1Button.setSoundEffectsEnabled(false);
        key2Button.setSoundEffectsEnabled(false);
        key3Button.setSoundEffectsEnabled(false);
        key4Button.setSoundEffectsEnabled(false);
        key5Button.setSoundEffectsEnabled(false);
        key6Button.setSoundEffectsEnabled(false);
        key7Button.setSoundEffectsEnabled(false);
        key8Button.setSoundEffectsEnabled(false);
        key9Button.setSoundEffectsEnabled(false);

        backspaceButton.setOnClickListener(new PasscodeKeyClickListener(this, 11));
        key0Button.setOnClickListener(new PasscodeKeyClickListener(this, 0));
        key1Button.setOnClickListener(new PasscodeKeyClickListener(this, 1));
        key2Button.setOnClickListener(new PasscodeKeyClickListener(this, 2));
        key3Button.setOnClickListener(new PasscodeKeyClickListener(this, 3));
        key4Button.setOnClickListener(new PasscodeKeyClickListener(this, 4));
        key5Button.setOnClickListener(new PasscodeKeyClickListener(this, 5));
        key6Button.setOnClickListener(new PasscodeKeyClickListener(this, 6));
        key7Button.setOnClickListener(new PasscodeKeyClickListener(this, 7));
        key8Button.setOnClickListener(new PasscodeKeyClickListener(this, 8));
        key9Button.setOnClickListener(new PasscodeKeyClickListener(this, 9));

    }

    /**
     * Fills the first slot still at -1 and lights its dot in the active layout. Submission happens
     * after the 4th digit in four-digit mode and after the 6th in six-digit mode.
     */
    public final void onDigitEntered(int digit) {
        if (digit1 == -1) {
            digit1 = digit;
            if (isSixDigit) {
                sixDigitInput1.setImageResource(R.mipmap.circle_passcode_fill_black);
            } else {
                fourDigitInput1.setImageResource(R.mipmap.circle_passcode_fill_black);
            }
        } else if (digit2 == -1) {
            digit2 = digit;
            if (isSixDigit) {
                sixDigitInput2.setImageResource(R.mipmap.circle_passcode_fill_black);
            } else {
                fourDigitInput2.setImageResource(R.mipmap.circle_passcode_fill_black);
            }
        } else if (digit3 == -1) {
            digit3 = digit;
            if (isSixDigit) {
                sixDigitInput3.setImageResource(R.mipmap.circle_passcode_fill_black);
            } else {
                fourDigitInput3.setImageResource(R.mipmap.circle_passcode_fill_black);
            }
        } else if (digit4 == -1) {
            digit4 = digit;
            if (isSixDigit) {
                sixDigitInput4.setImageResource(R.mipmap.circle_passcode_fill_black);
            } else {
                fourDigitInput4.setImageResource(R.mipmap.circle_passcode_fill_black);
            }
            if (!isSixDigit && digit4 != -1) {
                submitPasscode();
            }
        } else {
            // In four-digit mode, keys after the fourth are ignored and slots 5 and 6 stay -1.
            if (!isSixDigit) {
                digit5 = -1;
                digit6 = -1;
            } else if (digit5 == -1) {
                digit5 = digit;
                sixDigitInput5.setImageResource(R.mipmap.circle_passcode_fill_black);
            } else if (digit6 == -1) {
                digit6 = digit;
                sixDigitInput6.setImageResource(R.mipmap.circle_passcode_fill_black);
                if (digit6 != -1) {
                    submitPasscode();
                }
            }
        }
    }

    /**
     * Each later check overwrites the shorter prefix, so the result has one character per filled
     * slot. For example, digits 0, 4, 0, 9 give "0409", and the leading zero is kept because this
     * is a string.
     */
    public final void submitPasscode() {
        String passcode = "";
        if (digit1 != -1) {
            passcode = digit1 + "";
        }
        if (digit2 != -1) {
            passcode = digit1 + "" + digit2;
        }
        if (digit3 != -1) {
            passcode = digit1 + "" + digit2 + "" + digit3;
        }
        if (digit4 != -1) {
            passcode = digit1 + "" + digit2 + "" + digit3 + "" + digit4;
        }
        // Slots 5 and 6 count only in six-digit mode.
        if (isSixDigit) {
            if (digit5 != -1) {
                passcode = digit1 + "" + digit2 + "" + digit3 + "" + digit4 + "" + digit5;
            }
            if (digit6 != -1) {
                passcode = digit1 + "" + digit2 + "" + digit3 + "" + digit4 + "" + digit5 + "" + digit6;
            }
        }
        stepText.setTextColor(Color.BLACK);
        // The label text is the step state: "Enter your passcode" means checking the stored
        // passcode, and any other text means creating one. The strings set elsewhere must match
        // these literals exactly.
        if (!(stepText.getText().equals("Enter your passcode"))) {
            // The first full entry is kept and the label switches to the confirm step. The second
            // entry must then equal it.
            if (firstPasscode == null) {
                firstPasscode = passcode;
                stepText.setText("Confirm your new passcode");
                passcodeOption.setVisibility(View.GONE);
                resetInput();
                j_2.c("passcodeValue-" + "Success save first");
            } else if (stepText.getText().equals("Confirm your new passcode")) {
                j_2.c("passcodeValue-" + "went to check");
                if (firstPasscode.equals(passcode)) {
                    prefs.edit().putString("passcodeValue", passcode).apply();
                    j_2.c("passcodeValue-" + "Success");
                    finish();
                } else {
                    stepText.setTextColor(Color.RED);
                    stepText.startAnimation(shakeAnimation);
                    // Error feedback for a failed confirmation is a red label, a shake and a 400
                    // ms vibration, followed by cleared input.
                    vibrator.vibrate(VibrationEffect.createOneShot(400, VibrationEffect.DEFAULT_AMPLITUDE));
                    resetInput();
                }
            }
        } else {
            // This branch is reached only after onCreate found a stored passcode and set the
            // verify label.
            if (prefs.getString("passcodeValue", null).equals(passcode)) {
                Intent intent = getIntent();
                boolean isForCheck = intent.getBooleanExtra("isForCheck", false);
                boolean hasPasscode = intent.getBooleanExtra("hasPasscode", false);
                boolean removeFaceID = intent.getBooleanExtra("removeFaceID", false);
                boolean faceIDOff = intent.getBooleanExtra("faceIDOff", false);
                boolean faceIDOn = intent.getBooleanExtra("faceIDOn", false);
                // Extras are checked in this order and only the first true one acts. With none
                // set, a correct passcode leads on to choosing a new one.
                if (isForCheck) {
                    // Unlike the other branches, this one neither finishes nor resets input, so
                    // the screen stays open with the dots filled.
                    Toast.makeText(this, "FaceIDPasscode",
                            Toast.LENGTH_SHORT).show();
                } else if (hasPasscode) {
                    // Clearing the stored passcode also turns "faceID" off.
                    prefs.edit().putString("passcodeValue", null).apply();
                    prefs.edit().putBoolean("faceID", false).apply();
                    finish();
                } else if (removeFaceID) {
                    finish();
                } else if (faceIDOff) {
                    prefs.edit().putBoolean("faceID", false).apply();
                    finish();
                } else if (faceIDOn) {
                    prefs.edit().putBoolean("faceID", true).apply();
                    finish();
                } else {
                    // This label differs from "Enter your passcode", and firstPasscode is still
                    // null. The next full entry is therefore taken as the first entry of a new
                    // passcode.
                    stepText.setText("Enter your new passcode");
                    passcodeOption.setVisibility(View.VISIBLE);
                    resetInput();
                }
            } else {
                stepText.setTextColor(Color.RED);
                stepText.startAnimation(shakeAnimation);
                vibrator.vibrate(VibrationEffect.createOneShot(400, VibrationEffect.DEFAULT_AMPLITUDE));
                resetInput();
            }
        }
    }

    /**
     * Clears both layouts whatever the mode, so a mode switch never shows stale dots.
     */
    public final void resetInput() {
        digit1 = -1;
        digit2 = -1;
        digit3 = -1;
        digit4 = -1;
        digit5 = -1;
        digit6 = -1;

        sixDigitInput1.setImageResource(R.mipmap.circle_passcode_empty_black);
        sixDigitInput2.setImageResource(R.mipmap.circle_passcode_empty_black);
        sixDigitInput3.setImageResource(R.mipmap.circle_passcode_empty_black);
        sixDigitInput4.setImageResource(R.mipmap.circle_passcode_empty_black);
        sixDigitInput5.setImageResource(R.mipmap.circle_passcode_empty_black);
        sixDigitInput6.setImageResource(R.mipmap.circle_passcode_empty_black);
        fourDigitInput1.setImageResource(R.mipmap.circle_passcode_empty_black);
        fourDigitInput2.setImageResource(R.mipmap.circle_passcode_empty_black);
        fourDigitInput3.setImageResource(R.mipmap.circle_passcode_empty_black);
        fourDigitInput4.setImageResource(R.mipmap.circle_passcode_empty_black);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The keyboard is hidden on pause, and onResume starts keyboardSlideUp on it again.
        keyboardPanel.setVisibility(View.GONE);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // A non-zero value means airplane mode is on, and then the antenna icon is hidden.
        Boolean airplaneModeOn = Settings.System.getInt(getApplicationContext().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        j_2.c("AirplaneMode-" + airplaneModeOn);
        if (airplaneModeOn) {
            antennaIcon.setVisibility(View.GONE);
        } else {
            antennaIcon.setVisibility(View.VISIBLE);
        }
        //rotation
        if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            rotationIcon.setVisibility(View.GONE);
        } else {
            rotationIcon.setVisibility(View.VISIBLE);
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // With no active network both icons are hidden. Types other than Wi-Fi and mobile leave
        // the icons as they were.
        if(activeNetwork == null)
        {
         cellIconStatus.setVisibility(View.GONE);
         wifiIcon.setVisibility(View.GONE);
        }
        else {
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    wifiIcon.setVisibility(View.VISIBLE);
                    cellIconStatus.setVisibility(View.GONE);
                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    wifiIcon.setVisibility(View.GONE);
                    cellIconStatus.setVisibility(View.VISIBLE);
                }
        }

        keyboardPanel.startAnimation(keyboardSlideUp);
    }

    public final void playSound(String name) {
        AssetFileDescriptor afd = null;

        try {
            // AssetManager.openFd works only on assets stored uncompressed in the package.
            afd = getResources().getAssets().openFd(name);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        player.start();
    }

    public MediaPlayer player;

    public final void init() {
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // Private preferences shared with whatever reads "passcodeValue", "is6Digit" and "faceID".
        prefs = getSharedPreferences("passcode", Context.MODE_PRIVATE);
        // Six digits is the default when "is6Digit" has never been written.
        isSixDigit = prefs.getBoolean("is6Digit", true);

        savedPasscode = prefs.getString("passcodeValue", null);
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (b_2.a(SetPasscodeAct.this).b("app_open_resume", "0").equals("1")) {
            AppOpenManager.d().m = true;
        }
    }

    public TelephonyManager telephony;
    public SignalStrengthListener signalListener;
    public ImageView wifiIcon, rotationIcon, chargeIcon, antennaIcon;
    public TextView cellIconStatus;
    public TextView batteryPercentage;
    public ProgressBar progressCharger;

    public final m batteryReceiver = new m(this, 9);

    @Override
    public final void onDestroy() {
        super.onDestroy();
        telephony.listen(signalListener, PhoneStateListener.LISTEN_NONE);
        if (player != null) {
            player.release();
        }
        // Pairs with the battery receiver registration in onCreate.
        unregisterReceiver(batteryReceiver);
    }

}
