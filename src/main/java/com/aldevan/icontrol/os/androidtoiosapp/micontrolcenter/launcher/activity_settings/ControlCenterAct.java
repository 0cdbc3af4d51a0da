package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.launcher.SignalStrengthListener;
import app.lockscreen.DeviceAdminManager;
import app.listeners.ControlCenterClickListener;
import app.listeners.MediaControlClickListener;
import app.listeners.MediaControllerCallback;
import app.listeners.PhoneStateRunnable;
import app.listeners.SliderProgressListener;
import app.listeners.SwipeDismissListener;
import app.listeners.VolumeSeekListener;

import com.ads.qtonz.admob.AppOpenManager;
import com.facebook.b_2;
import com.facebook.internal.j_2;
import com.facebook.m;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.MyApplication;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import media.MediaControllerHolder;

import java.lang.reflect.Method;

/**
 * Full-screen control center panel. Tile states are read again on every resume, the battery
 * receiver is registered only between resume and pause, and the torch is switched off when the
 * screen is destroyed.
 */
public class ControlCenterAct extends AppCompatActivity {
    public ImageView airplaneImg;
    public LinearLayout ccArtistPanel;
    public ImageView nfcImg;
    public ImageView btnClock, btnCalculator, btnCam;
    public ImageView flashlightButton;
    public LinearLayout mainPanel;

    public CustomVerticalSeekBar brightnessSlider;
    public AudioManager audioManager;
    public ImageView playPauseButton;
    public TextView notPlaying;
    public ImageView skipToBackButton;
    public ImageView skipToNextButton;
    public TextView batteryPercentageTv;
    public ImageView batteryImage;
    public ProgressBar chargerProgressBar;
    public CameraManager cameraManager;
    public RelativeLayout rotationButton;
    public ImageView speakerVolumeIcon,voiceRecorder;
    public ImageView screenCasting,screenRecord;
    public ImageView rotationStatus;
    public ImageView centerRotationImage;
    public ImageView redLockIcon;
    public CustomVerticalSeekBar volumeSlider;
    public SignalStrengthListener signalStrengthListener;

    public boolean threadDone = false, isMusicStart = false;
    /** The torch is on (set by the flashlight tile). */
    public boolean torchOn = false;

    public MediaControllerHolder mediaControllerHolder;

    public PlaybackStateCompat playbackState=null;

    public MediaControllerCompat mediaController = null;
    public FrameLayout powerModeButton;
    public LinearLayout doNotDisturbButton;
    public TelephonyManager telephonyManager;
    public ImageView antennaSignal;
    public TextView cellIconStatusBar;
    public ImageView rotationBorder;
    public ImageView wifiIcon;
    public ImageView mobileData;
    public ImageView bluetooth;
    public ImageView chargerStatus;
    public ImageView wifiIconStatusBar;
    public boolean entryAnimationPlayed = false;

    /**
     * Builds a new signal listener after silencing any earlier one, so at most one stays
     * subscribed. It runs from onCreate and its work is repeated in onResume, so the silencing
     * step matters on every later call. Any failure is reported and swallowed, so creation
     * continues.
     */
    public final void init() {
        try {
            telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                // Unregister previous listener if it exists
                if (signalStrengthListener != null) {
                    telephonyManager.listen(signalStrengthListener, PhoneStateListener.LISTEN_NONE);
                }
                // Initialize SignalStrengthListener
                signalStrengthListener = new SignalStrengthListener(this, ControlCenterAct.this, 2);
                // The phone state work is started 500 ms later instead of at once.
                new Handler().postDelayed(new PhoneStateRunnable(this, 1), 500);
                
            } else {
                Log.e("TAG", "Failed to get TelephonyManager instance");
            }
        } catch (Exception e) {
            j_2.c("ControlCenterAct---getMessage--outer" + e.getMessage());
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.instance.applyFullScreen(this);
        setContentView(R.layout.act_control_center);
        cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
        airplaneImg = findViewById(R.id.airplaneImg);
        nfcImg = findViewById(R.id.nfcImg);
        btnClock = findViewById(R.id.btnClock);
        btnCalculator = findViewById(R.id.btnCalculator);
        btnCam = findViewById(R.id.btnCamera);
        flashlightButton = findViewById(R.id.btnFlashlight);
        chargerStatus = findViewById(R.id.chargeStatus);
        batteryPercentageTv = findViewById(R.id.batterPercentage);
        wifiIconStatusBar = findViewById(R.id.wifiIconStatusBar);
        cellIconStatusBar = findViewById(R.id.cellIconStatusBar);
        mainPanel = findViewById(R.id.popupControlCenter);
        rotationStatus = findViewById(R.id.rotationStatus);
        TextView operatorName = findViewById(R.id.operatorName);
        antennaSignal = findViewById(R.id.antenna);
        wifiIcon = findViewById(R.id.wifiImg);
        mobileData = findViewById(R.id.mobileDataImg);
        bluetooth = findViewById(R.id.bluetoothImg);
        batteryImage = findViewById(R.id.batterImg);
        powerModeButton = findViewById(R.id.btnPowerMode);
        chargerProgressBar = findViewById(R.id.ProgressBarChargerStatusBar);
        voiceRecorder = findViewById(R.id.btnVoiceRecorder);
        rotationButton = findViewById(R.id.btnRotation);
        rotationBorder = findViewById(R.id.rotationBorder);
        centerRotationImage = findViewById(R.id.centerLock);
        redLockIcon = findViewById(R.id.lockActiveRed);
        screenCasting = findViewById(R.id.screenCasting);
        screenRecord = findViewById(R.id.btnScreenRecorder);
        volumeSlider = findViewById(R.id.seekVolume);
        speakerVolumeIcon = findViewById(R.id.speakerVolume);
        brightnessSlider = findViewById(R.id.seekBrightness);
        doNotDisturbButton = findViewById(R.id.btnDoNotDisturb);

        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
       init();

        // Each view gets its own code. Codes 0 to 15 are each used once in this class.
        btnCalculator.setOnClickListener(new ControlCenterClickListener(this,9));
        // Code 9 launches this package: the app resolved for the calculator category, or none.
        ResolveInfo calculator = getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_CALCULATOR), 0);
        DeviceAdminManager.getInstance().calculatorPackage = calculator != null ? calculator.activityInfo.packageName : "";
        btnClock.setOnClickListener(new ControlCenterClickListener(this,10));
        flashlightButton.setOnClickListener(new ControlCenterClickListener(this,11));
        btnCam.setOnClickListener(new ControlCenterClickListener(this,12));
        mainPanel.setOnTouchListener(new SwipeDismissListener(this));
        airplaneImg.setOnClickListener(new ControlCenterClickListener(this,13));
        wifiIcon.setOnClickListener(new ControlCenterClickListener(this,14));
        bluetooth.setOnClickListener(new ControlCenterClickListener(this,15));
        mobileData.setOnClickListener(new ControlCenterClickListener(this,0));
        nfcImg.setOnClickListener(new ControlCenterClickListener(this,1));
        powerModeButton.setOnClickListener(new ControlCenterClickListener(this,2));
        voiceRecorder.setOnClickListener(new ControlCenterClickListener(this,3));
        screenRecord.setOnClickListener(new ControlCenterClickListener(this,4));
        screenCasting.setOnClickListener(new ControlCenterClickListener(this,5));
        doNotDisturbButton.setOnClickListener(new ControlCenterClickListener(this,6));
        brightnessSlider.setOnSeekBarChangeListener(new SliderProgressListener(this,0));
        // Falls back to 0 when the brightness setting cannot be found, so the slider starts at its
        // bottom.
        int brightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
        brightnessSlider.setProgress(brightness);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The slider uses the raw music stream range, so its progress maps straight to volume
        // steps.
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volumeSlider.setMax(maxVolume);
        // Thresholds use integer division. For a maximum of 15 they are 2, 3 and 12.
        volumeSlider.setOnSeekBarChangeListener(new VolumeSeekListener(this,audioManager,(maxVolume / 6),(maxVolume / 4),maxVolume-(maxVolume / 4)));
        // The current volume is set after the listener is attached, so the listener also receives
        // this first position.
        volumeSlider.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        rotationButton.setOnClickListener(new ControlCenterClickListener(this,7));
    }

    // Receives battery status updates
    public final m batteryReceiver = new m(this, 2);

    @Override
    public final void onDestroy() {
        super.onDestroy();

        try {
            if (telephonyManager != null) {
                if (signalStrengthListener != null) {
                    telephonyManager.listen(signalStrengthListener, PhoneStateListener.LISTEN_NONE);
                    signalStrengthListener = null; // Set the listener to null to prevent further access
                }
            }
        } catch (Exception e) {
            Log.e("TAG", "onDestroy: " + e.getMessage());
        }
        try {
            String cameraId = null;
            // Only the first camera id is checked, and the torch is turned off only on that
            // camera.
            String[] cameraIdList = cameraManager.getCameraIdList();  // Get the list of camera IDs
            if (cameraIdList != null && cameraIdList.length > 0) {
                cameraId = cameraIdList[0];
                boolean hasFlash = cameraManager.getCameraCharacteristics(cameraId)
                        .get(CameraCharacteristics.FLASH_INFO_AVAILABLE);

                if (hasFlash) {
                    try {
                        // Turn off the torch mode
                        cameraManager.setTorchMode(cameraId, false);
                    } catch (CameraAccessException | IllegalArgumentException e) {
                        Log.e("CameraAccess", "Failed to access camera", e);
                    }
                } else {
                    Log.e("CameraAccess", "Camera " + cameraId + " does not have a flash unit");
                }
            } else {
                Log.e("CameraAccess", "No camera available or cameraId list is empty");
            }
        } catch (CameraAccessException e) {
            Log.e("CameraAccess", "Failed to access camera", e);
        } catch (IllegalArgumentException e) {
            Log.e("CameraAccess", "IllegalArgumentException: " + e.getMessage());
        }


        // onPause has normally unregistered the receiver already, so this call usually throws
        // IllegalArgumentException, which is caught here.
        if (batteryReceiver != null) {
            try {
                unregisterReceiver(batteryReceiver);
            } catch (IllegalArgumentException e) {
                Log.e("ReceiverError", "Receiver not registered: " + e.getMessage());
            }
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with the registration in onResume. The catch covers a pause after a registration
        // that failed.
        try {
            unregisterReceiver(batteryReceiver);
        }catch (Exception e){j_2.c(e.getMessage());}
    }

    @Override
    public final void onResume() {
        super.onResume();
        // From Android 13 an exported or not-exported flag can be given when registering. Older
        // versions use the two-argument call.
        try { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // Battery changed is a sticky broadcast, so registering delivers the current level at
            // once.
            registerReceiver(batteryReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            registerReceiver(batteryReceiver, intentFilter);
        }
        }catch (Exception e){j_2.c( e.getMessage());}

        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

        // Same replace-and-silence step as init, so a resume never leaves two listeners
        // subscribed.
        if (telephonyManager != null) {
            // Unregister previous listener if it exists
            if (signalStrengthListener != null) {
                telephonyManager.listen(signalStrengthListener, PhoneStateListener.LISTEN_NONE);
            }
            // Initialize SignalStrengthListener
            signalStrengthListener = new SignalStrengthListener(this, ControlCenterAct.this, 2);
            new Handler().postDelayed(new PhoneStateRunnable(this, 0), 500);
        } else {
            Log.e("TAG", "Failed to get TelephonyManager instance");
        }

        if (CustomSettingsAct.isAirplaneModeOn(getApplicationContext())){
            airplaneImg.setBackgroundResource(R.drawable.bg_btn_cc_circle_orange);
            antennaSignal.setVisibility(View.GONE);
        }else {
            airplaneImg.setBackgroundResource(R.drawable.bg_btn_dark_control_center);
            antennaSignal.setVisibility(View.VISIBLE);
        }
        // A value of 1 means auto-rotate is on. A missing setting counts as off.
        if(Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1){
            rotationStatus.setVisibility(View.GONE);
            rotationButton.setBackgroundResource(R.drawable.bg_btn_cc_dark);
            rotationBorder.setVisibility(View.VISIBLE);
            centerRotationImage.setVisibility(View.VISIBLE);
            redLockIcon.setVisibility(View.GONE);
        }else {
            rotationStatus.setVisibility(View.VISIBLE);
            rotationButton.setBackgroundResource(R.drawable.bg_btn_cc_white);
            redLockIcon.setVisibility(View.VISIBLE);
        }


        ConnectivityManager connectivityManager = (ConnectivityManager)this.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // No active network makes both Wi-Fi and mobile look off. A network of any other type
        // leaves these icons as they were.
        if(networkInfo == null){
            wifiIcon.setImageResource(R.mipmap.cc_wifi_dark);
            wifiIcon.setBackgroundResource(R.drawable.bg_btn_light_control_center);
            mobileData.setBackgroundResource(R.drawable.bg_btn_dark_control_center);
            wifiIconStatusBar.setVisibility(View.GONE);
            cellIconStatusBar.setVisibility(View.GONE);
        }else if(networkInfo.getType()==ConnectivityManager.TYPE_WIFI){
            wifiIcon.setImageResource(R.mipmap.cc_wifi_white);
            wifiIcon.setBackgroundResource(R.drawable.bg_btn_cc_circle_blue);
            wifiIconStatusBar.setVisibility(View.VISIBLE);
            cellIconStatusBar.setVisibility(View.GONE);
        }else if(networkInfo.getType()==ConnectivityManager.TYPE_MOBILE){

            wifiIcon.setImageResource(R.mipmap.cc_wifi_dark);
            wifiIcon.setBackgroundResource(R.drawable.bg_btn_light_control_center);
            mobileData.setBackgroundResource(R.drawable.bg_btn_cc_circle_green);
            wifiIconStatusBar.setVisibility(View.GONE);
            cellIconStatusBar.setVisibility(View.VISIBLE);
        }
        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // A null adapter means the device has no Bluetooth, which is shown the same as
            // Bluetooth turned off.
            if (bluetoothAdapter == null) {
                bluetooth.setImageResource(R.mipmap.cc_bluetooth_dark);
                bluetooth.setBackgroundResource(R.drawable.bg_btn_light_control_center);
            }else {
                if (bluetoothAdapter.isEnabled()) {
                    bluetooth.setImageResource(R.mipmap.cc_bluetooth_white);
                    bluetooth.setBackgroundResource(R.drawable.bg_btn_cc_circle_blue);
                }else {
                    bluetooth.setImageResource(R.mipmap.cc_bluetooth_dark);
                    bluetooth.setBackgroundResource(R.drawable.bg_btn_light_control_center);
                }
            }
        }catch (Exception e){
            bluetooth.setImageResource(R.mipmap.cc_bluetooth_dark);
            bluetooth.setBackgroundResource(R.drawable.bg_btn_light_control_center);
        }

        // Calls the hidden getMobileDataEnabled method by reflection. If any step throws, the
        // error is ignored and the tile keeps the state set from the active network above.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        try {
            Class<?> cmClass = Class.forName(cm.getClass().getName());
            Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true);
            if ((Boolean) method.invoke(cm)){
                mobileData.setBackgroundResource(R.drawable.bg_btn_cc_circle_green);
            }else {
                mobileData.setBackgroundResource(R.drawable.bg_btn_dark_control_center);
            }
        } catch (Exception e) {}

        // Both no NFC hardware and NFC turned off show the same off look.
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter == null) {// NFC is not available on the device.
            nfcImg.setImageResource(R.mipmap.cc_nfc_off);
            nfcImg.setBackgroundResource(R.drawable.bg_btn_cc_dark);
        } else if (!nfcAdapter.isEnabled()) {// NFC is available on the device but not enabled.
            nfcImg.setImageResource(R.mipmap.cc_nfc_off);
            nfcImg.setBackgroundResource(R.drawable.bg_btn_cc_dark);
        } else {// NFC is available and enabled.
            nfcImg.setImageResource(R.mipmap.cc_nfc_on);
            nfcImg.setBackgroundResource(R.drawable.bg_btn_cc_white);
        }

        ///////////////// media player ///////////////

        ccArtistPanel = findViewById(R.id.ccArtistPanel);
        // These views are looked up again on every resume, but that is harmless because the IDs do
        // not change.
        TextView artists = findViewById(R.id.ccArtistName);
        TextView albums = findViewById(R.id.ccAlbumName);
        notPlaying = findViewById(R.id.notPlaying);
        playPauseButton = findViewById(R.id.btnPlayPause);
        skipToBackButton = findViewById(R.id.btnSkipToBack);
        skipToNextButton = findViewById(R.id.btnSkipToNext);

        mediaControllerHolder = MediaControllerHolder.getInstance();
        // Without a session token the artist panel still becomes visible, but notPlaying is not
        // hidden.
        if (mediaControllerHolder.sessionToken != null) {
            notPlaying.setVisibility(View.GONE);
            ccArtistPanel.setVisibility(View.VISIBLE);

            // The controller is picked up only once per activity instance. Later resumes keep it
            // and do not attach a second set of click listeners or callbacks.
            if (mediaController == null) {
                mediaController = (MediaControllerCompat) mediaControllerHolder.controller;
                playbackState = (PlaybackStateCompat) mediaControllerHolder.playbackState;

                MediaControllerCompat.TransportControls mediaTransport = mediaController.getTransportControls();
                skipToBackButton.setOnClickListener(new MediaControlClickListener(0,this,mediaTransport));
                skipToNextButton.setOnClickListener(new MediaControlClickListener(1,this,mediaTransport));

                // Only the playing state takes this branch. A null playback state counts as not
                // playing.
                if (mediaController != null && playbackState != null && playbackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
                    mediaTransport.pause();
                    mediaTransport.play();

                    isMusicStart = true;

                    j_2.c("vioSuccessTime-Starting to stop Start");
                } else {
                    isMusicStart = false;
                    ccArtistPanel.setVisibility(View.VISIBLE);
                }
                // The callback is attached once, together with the controller taken above.
                mediaController.registerCallback(new MediaControllerCallback(this,0));
            }

        } else {
            ccArtistPanel.setVisibility(View.VISIBLE);
        }

        playPauseButton.setOnClickListener(new ControlCenterClickListener(this,8));
        // The entry animation plays only on the first resume of this instance.
        if (!entryAnimationPlayed) {
            entryAnimationPlayed = true;
            // Scales from 80% to full size around the center of each panel. For example, a 500 px
            // wide panel starts at 400 px wide.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1, 0.8f,
                    1, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(400);
            // Keeps the final full-size state once the 400 ms animation ends.
            scaleAnimation.setFillAfter(true);
            // One animation object is shared by all three panels, so they scale together.
            findViewById(R.id.panel1).startAnimation(scaleAnimation);
            findViewById(R.id.panel2).startAnimation(scaleAnimation);
            findViewById(R.id.panel3).startAnimation(scaleAnimation);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The value is looked up under key "app_open_resume" with "0" passed as the fallback.
        String resumeAd = b_2.a(this).b("app_open_resume", "0");
        // Only the exact string "1" sets the flag. Any other value leaves it unchanged, so it is
        // never reset here.
        if (resumeAd.equals("1")) {
            AppOpenManager.d().m = true;
        }
    }
}
