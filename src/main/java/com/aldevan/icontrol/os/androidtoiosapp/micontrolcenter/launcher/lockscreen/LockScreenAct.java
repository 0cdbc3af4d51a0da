package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.lockscreen;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.i_2;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.qtonz.admob.AppOpenManager;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.services.IOSAdminReceiver;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import media.MediaControllerHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import animators.HeightUpdateListener;

import app.launcher.SignalStrengthListener;

import app.listeners.BaseActivity;
import app.listeners.SliderProgressListener;
import app.listeners.AnimationStateListener;
import app.listeners.MediaControllerCallback;

import app.lockscreen.TransportClickListener;
import app.lockscreen.LockScreenScrollListener;
import app.lockscreen.CardHeightAnimation;
import app.lockscreen.RevealAnimatorListener;
import app.lockscreen.SwipeToDeleteCallback;
import app.lockscreen.QuickActionClickListener;
import app.lockscreen.LockScreenReceiver;
import app.lockscreen.LayoutReadyListener;
import app.lockscreen.NotificationAdapter;
import app.lockscreen.SwipeUnlockTouchListener;
import app.lockscreen.DeviceAdminManager;

import app.notification.NotificationItem;
import app.notification.NotificationDatabase;

import sorting.IndexedComparator;

public class LockScreenAct extends BaseActivity {

    /**
     * This is static and shared across instances. onStart clears it and onPause reads it.
     */
    public static boolean passcodeUnlocked;
    public ConstraintLayout constraintPanel;
    public boolean torchOn = false;
    public ImageView flashlightButton, cameraButton;
    public CameraManager cameraManager;
    public String cameraId = null;
    public static RelativeLayout keyguardPanel;
    public RelativeLayout mainKeyguardPanel;
    public TextView swipeUnlockText, currentDateText;
    public ImageView closeNotificationButton, skipBackButton, skipNextButton;
    public TextView clearAllButton;
    public TextView cancelClearAllButton;
    public static TextView cellSignalText;
    public LinearLayout notificationCenterPanel, playerPanel;

    public int notificationListHeight = 0;
    public ImageView lockImageOne, lockImageTwo;
    public NotificationAdapter notificationAdapter;
    public RecyclerView notificationList;
    public static ImageView wifiIcon;
    public TextView batteryPercentage;
    public ImageView chargeStatusIcon;
    public ImageView antennaIcon;
    public ProgressBar chargerProgress;
    public ImageView playPauseButton;
    public NotificationItem notifications;
    public TelephonyManager telephonyManager;
    public boolean animating = false;
    public boolean layoutReady = false;
    public boolean isSeeking = false;
    /**
     * This is the end height used by expand.
     */
    public int targetHeight = 0;
    /**
     * These flags are static, so they outlive a single instance and are read by the listeners.
     */
    public static boolean notificationPanelShown, notificationPanelExpanded;
    public boolean fromNotificationCenter = false;
    public final LockScreenReceiver refreshReceiver = new LockScreenReceiver(this, 0);

    public boolean restedAtTop = false;
    public int expandedListHeight = -1;
    public TextView notificationCentreTitle;
    public final LockScreenReceiver batteryReceiver = new LockScreenReceiver(this, 1);
    public final LockScreenReceiver networkReceiver = new LockScreenReceiver(this);
    public SignalStrengthListener signalListener;
    public MediaControllerCallback mediaCallback;
    public ItemTouchHelper swipeHelper;
    public long playbackPosition = 1000L;
    public boolean keepLocked = true;

    public MediaControllerHolder mediaSessionInfo;
    public PlaybackStateCompat playbackState = null;
    public Handler handler;
    public MediaControllerCompat mediaController;

    public boolean mediaStoppedByApp = false;
    public SharedPreferences appSettings, passcodePrefs;

    /**
     * This sets activity.cameraId as a side effect, and onDestroy later uses that id to switch the
     * torch off. A CameraAccessException is logged and the result is false.
     */
    public static boolean hasFlash(LockScreenAct activity) {
        boolean hasFlash = false;

        try {
            int numCameras = Camera.getNumberOfCameras();
            int cameraId = 0;

            // Look for the back-facing camera, falling back to camera 0
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            for (int i = 0; i < numCameras; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    cameraId = i;
                    break;
                }
            }

            // The legacy camera index is reused as the Camera2 id string, so index 0 becomes "0".
            // With no back-facing camera, or with no cameras at all, the id stays "0".
            activity.cameraId = String.valueOf(cameraId);

            if (activity.cameraId != null) {
                CameraCharacteristics cameraCharacteristics = activity.cameraManager.getCameraCharacteristics(activity.cameraId);
                Boolean flashAvailable = cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                // If the characteristic is absent it is read as null, and the camera is treated as
                // having no flash.
                if (flashAvailable != null) {
                    hasFlash = flashAvailable;
                }
            }
        } catch (CameraAccessException e) {
            com.facebook.internal.j_2.c(e.getMessage());
        }
        return hasFlash;
    }


    /**
     * The keyboard is hidden only when some view has focus. Any failure is swallowed.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = activity.getCurrentFocus();
            if (view != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception ignored) {
        }
    }

    /**
     * A null view is ignored. The animation starts from the measured height and runs 300 ms.
     */
    public void collapse(View view) {
        if (view == null) return;

        // Custom collapse animation
        int initialHeight = view.getMeasuredHeight();

        Animation collapseAnim = new CardHeightAnimation(this, view, initialHeight);
        collapseAnim.setDuration(300);

        collapseAnim.setAnimationListener(new AnimationStateListener(this, 1));

        view.startAnimation(collapseAnim);
    }

    /**
     * The view becomes visible before animating from its current height to targetHeight. The
     * animation runs 100 ms when opened from the notification center and 300 ms otherwise.
     */
    public void expand(View view){
        // Custom height animation
        int startHeight = view.getHeight();
        view.setVisibility(View.VISIBLE);

        ValueAnimator anim = ValueAnimator.ofInt(startHeight, targetHeight);
        anim.addUpdateListener(new HeightUpdateListener(view, this));

        anim.addListener(new RevealAnimatorListener(this));
        anim.setInterpolator(new DecelerateInterpolator());

        if (!fromNotificationCenter) anim.setDuration(300);
        else anim.setDuration(100);


        anim.start();
    }
    public final void setupViews() {
        try {
            notificationList = null ;
            constraintPanel = null;
        }catch (Exception e){
        }
        // The list is rebuilt from the database on every call, so the adapter always reflects the
        // stored notifications at resume time.
        notificationList = findViewById(R.id.recyclerView);
        constraintPanel = findViewById(R.id.constraintLayout);
        constraintPanel.setVisibility(View.INVISIBLE);
        notifications = new NotificationItem();
        NotificationDatabase db = new NotificationDatabase(this);
        ArrayList<NotificationItem> items = db.loadNotifications();

        for (NotificationItem item : items) {
            notifications.add(item);
        }

        Collections.sort(notifications, new IndexedComparator(this, 2));

        notificationList.setLayoutManager(new LsVegaLayoutManager());

        // The helper of an earlier call is detached first, so swipes are handled once.
        if (swipeHelper != null) swipeHelper.attachToRecyclerView(null);
        swipeHelper = new ItemTouchHelper(new SwipeToDeleteCallback(this, this));
        swipeHelper.attachToRecyclerView(notificationList);

        // When opened from the notification center, the panel starts shown and expanded. The
        // static flags record this for onPause and the listeners.
        if (fromNotificationCenter) {
            notificationPanelShown = true;
            notificationPanelExpanded = true;
            notificationCenterPanel.setVisibility(View.VISIBLE);
        }

        notificationAdapter = new NotificationAdapter(this,notifications);
        notificationList.setAdapter(notificationAdapter);
        notificationList.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
        notificationList.setOnScrollListener(new LockScreenScrollListener(this));
        // setupViews runs on every resume, but listeners and receivers are registered only while
        // telephonyManager is still null. In practice this means the first call, which avoids
        // duplicate registrations.
        if (telephonyManager == null) {


            wifiIcon = findViewById(R.id.wifiIconStatusBar);

            cellSignalText = findViewById(R.id.cellIconStatusBar);

            batteryPercentage = findViewById(R.id.batterPercentage);

            chargerProgress = findViewById(R.id.ProgressBarCharger);
            chargeStatusIcon = findViewById(R.id.chargeStatus);

            antennaIcon = findViewById(R.id.antenna);

            try {
                telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                signalListener = new SignalStrengthListener(this, this, 12);
                telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
            }catch (Exception e){

            }

            try {
                // The receiver export flag overload exists only from API 33. Older versions use
                // the two-argument registerReceiver.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED),RECEIVER_EXPORTED);
                }else {
                    registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                }
            }catch (Exception ignored){
            }


            try {
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.wifi.STATE_CHANGE");
                filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    registerReceiver(networkReceiver, filter,RECEIVER_EXPORTED);
                }else {
                    registerReceiver(networkReceiver, filter);
                }
            }catch (Exception e){
                com.facebook.internal.j_2.c("checkWifiLTE" + e);
            }
        }
    }


    /**
     * The preferences read here are used by onPause and onResume, so init must run in onCreate
     * before those callbacks.
     */
    public final void init() {
        Intent intent = getIntent();

        boolean comeFromNotification = intent.getBooleanExtra("isFromNotificationCenter", false);
        if (comeFromNotification) {
            fromNotificationCenter = true;
            // Opening from the notification center clears the lock flag on the shared
            // DeviceAdminManager instance.
            DeviceAdminManager.getInstance().locked = false;
                    com.facebook.internal.j_2.c("NotificationCenter-Yes");
        }else{
            com.facebook.internal.j_2.c("NotificationCenter-No");
        }
        // The device admin handles are static and are filled only when one of them is missing, so
        // later instances reuse them.
        if (DeviceAdminManager.devicePolicyManager == null || DeviceAdminManager.componentName == null) {
            DeviceAdminManager.devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
            DeviceAdminManager.componentName = new ComponentName(this, IOSAdminReceiver.class);
        }

        appSettings = getSharedPreferences("appSettings", Context.MODE_PRIVATE);
        passcodePrefs = getSharedPreferences("passcode", Context.MODE_PRIVATE);
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        hideKeyboard(this);
        // FLAG_SECURE is set before super.onCreate and setContentView, so the window is secure
        // from its first frame. Screenshots are blocked, and the content does not show on
        // non-secure displays or in the recents thumbnail.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_lock_screen);
        cameraManager =  (CameraManager)this.getSystemService(CAMERA_SERVICE);

        keyguardPanel = findViewById(R.id.keyguardPanel);

        closeNotificationButton = findViewById(R.id.btnXCloseNotification);
        clearAllButton = findViewById(R.id.btnClearAllNotification);
        cancelClearAllButton=findViewById(R.id.btnCancelClearAllNotification);
        notificationCentreTitle=findViewById(R.id.tvNotificationCentre);
        mainKeyguardPanel = findViewById(R.id.mainPanelKeyguard);
        notificationCenterPanel = findViewById(R.id.panelNotificationCenter);

        swipeUnlockText = findViewById(R.id.swipeUnlock);
        currentDateText = findViewById(R.id.currentDate);
        flashlightButton = findViewById(R.id.btnFlashlight);
        cameraButton = findViewById(R.id.btnCamera);
        lockImageOne = findViewById(R.id.lockImgOne);
        lockImageTwo = findViewById(R.id.lockImgTwo);
        playerPanel = findViewById(R.id.panelPlayerLockScreen);
        init();


        closeNotificationButton.setOnClickListener(new QuickActionClickListener(this,1));
        cancelClearAllButton.setOnClickListener(new QuickActionClickListener(this,2));
        clearAllButton.setOnClickListener(new QuickActionClickListener(this,3));
        // The listener receives the fromNotificationCenter value when it is constructed, so init
        // must run before this line or the listener sees false.
        keyguardPanel.setOnTouchListener(new SwipeUnlockTouchListener(this, fromNotificationCenter));
        Date todayDate = new Date();
        // The locale is fixed to English, so weekday and month names do not follow the device
        // language. The day is shown without a leading zero.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, d MMMM",new Locale("en"));
        currentDateText.setText(dateFormat.format(todayDate));


        cameraButton.setOnClickListener(new QuickActionClickListener(this,4));

        flashlightButton.setOnClickListener(new QuickActionClickListener(this,5));

        // This receiver is registered once per instance here and unregistered in onDestroy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            registerReceiver(refreshReceiver, new IntentFilter("refreshNotificationList"),RECEIVER_EXPORTED);
        }else {
            registerReceiver(refreshReceiver, new IntentFilter("refreshNotificationList"));
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public final void onPause() {
        super.onPause();
        if (!fromNotificationCenter) {
            if (!IOSLauncherMainAct.isLauncherActive) {
                // The device is locked through the device policy manager only if a passcode is
                // stored and was not entered since the last onStart. lockNow requires the admin
                // component from init to be an active device admin.
                if (passcodePrefs.getString("passcodeValue", null) != null) { //if passcode present
                    if (!passcodeUnlocked) {
                        DeviceAdminManager.devicePolicyManager.lockNow();
                        com.facebook.internal.j_2.c("DeviceUnlocked-from pause");
                    }
                }
                // Unless this activity stopped the media, the shared holder is emptied so a stale
                // controller is not reused on the next resume.
                if (!mediaStoppedByApp) {
                    mediaSessionInfo.controller = null;
                    mediaSessionInfo.sessionToken = null;
                    mediaSessionInfo.playbackState = null;
                }
            }

            // The panel collapses and the static flags reset, so the next show starts collapsed.
            if (notificationPanelExpanded) {
                collapse(notificationList);
                notificationPanelExpanded = false;
                notificationPanelShown = false;
            }
        }

        // The flag is cleared after a notification-center visit, so the next pause follows the
        // normal lock path.
        if (fromNotificationCenter) {
            fromNotificationCenter = false;
            collapse(notificationList);
        }
        try {
            hideKeyboard(this);
        }catch (Exception ignored){}
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Each cleanup step is in its own try block, so a failure in one does not skip the rest.
        // The torch is switched off only if this activity turned it on.
        try {
            if (torchOn) {
                cameraManager.setTorchMode(cameraId, false);
            }
        } catch (CameraAccessException ignored) {}

        try {
            unregisterReceiver(refreshReceiver);
        } catch (Exception ignored) {}

        try {
            // This drops anything still posted to the handler from onResume, so media progress
            // updates do not run after destroy.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception ignored) {}

        try {
            unregisterReceiver(refreshReceiver);
        } catch (Exception ignored) {}

        try {
            unregisterReceiver(batteryReceiver);
        } catch (Exception ignored) {}

        try {
            unregisterReceiver(networkReceiver);
        } catch (Exception ignored) {}

        try {
            telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_NONE);
        } catch (Exception ignored) {}

        try {
            mediaController.unregisterCallback(mediaCallback);
        } catch (Exception ignored) {}
    }

    @Override
    public final void onResume() {
        super.onResume();
        hideKeyboard(this);
        // From the notification center, the lock icons are hidden and the hint changes, because a
        // swipe here dismisses instead of unlocking.
        if (fromNotificationCenter){
            lockImageOne.setVisibility(View.INVISIBLE);
            lockImageTwo.setVisibility(View.INVISIBLE);
            swipeUnlockText.setText("Swipe up to dismiss");

        }

        // While the launcher is active, the list returns to notificationListHeight with both panel
        // flags cleared, and the adapter redraws.
        if (IOSLauncherMainAct.isLauncherActive) {

            if (notificationAdapter != null) {
                notificationPanelExpanded = false;
                notificationPanelShown = false;
                notificationList.getLayoutParams().height = notificationListHeight;
                notificationList.requestLayout();
                notificationAdapter.notifyDataSetChanged();
            }
        }



        // A missing setting counts as enabled, so the lock screen list is built by default.
        if (appSettings.getBoolean("lockscreen", true)){
            setupViews();
        }


        playPauseButton = findViewById(R.id.btnPlayPause);
        skipBackButton = findViewById(R.id.btnSkipToBack);
        skipNextButton = findViewById(R.id.btnSkipToNext);

        mediaSessionInfo = MediaControllerHolder.getInstance();

        // Media wiring runs only when the holder has a session token, and only once per activity
        // instance. This keeps repeated resumes from adding callbacks and handler posts again.
        if (mediaSessionInfo.sessionToken != null) {
            com.facebook.internal.j_2.c("vioSuccessTime-1");
            if (mediaController == null) {
                mediaController = (MediaControllerCompat) mediaSessionInfo.controller;
                playbackState = (PlaybackStateCompat) mediaSessionInfo.playbackState;
                com.facebook.internal.j_2.c("vioSuccessTime-2");
                MediaControllerCompat.TransportControls controls = mediaController.getTransportControls();

                skipBackButton.setOnClickListener(new TransportClickListener(controls,0));
                skipNextButton.setOnClickListener(new TransportClickListener(controls,1));

                if (mediaController != null) {
                    // Playback still running when the lock screen shows is paused, then played again
                    if (playbackState == null || playbackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
                        if (playbackState != null) {
                            controls.pause();
                            controls.play();
                            // This is set only when this activity acted on the session itself.
                            // onPause then keeps the holder's controller, token and state instead
                            // of clearing them.
                            mediaStoppedByApp = true;
                            com.facebook.internal.j_2.c("vioSuccessTime-Starting to stop Start");
                        }
                    } else {
                        mediaStoppedByApp = false;
                    }
                } else mediaStoppedByApp = false;



                SeekBar seekBar = findViewById(R.id.seekBarMedia);
                seekBar.setOnSeekBarChangeListener(new SliderProgressListener(this,1));
                handler = new Handler();
                handler.post(new i_2(this, controls,seekBar,8));


                mediaCallback = new MediaControllerCallback(this, 1);
                mediaController.registerCallback(mediaCallback);



            }
        }

        playPauseButton.setOnClickListener(new QuickActionClickListener(this, 0));
        if (appSettings.getBoolean("lockscreen", true)) {
            if (fromNotificationCenter){
                Animation slideDownAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down_notification_list);
                mainKeyguardPanel.startAnimation(slideDownAnimation);
            } else {
                notificationCenterPanel.setVisibility(View.GONE);
            }
            // With no notifications, the panel is hidden even after the slide-down animation has
            // started.
            if (notifications == null || notifications.isEmpty()) {
                notificationCenterPanel.setVisibility(View.GONE);
            }
        } else {
            notificationCenterPanel.setVisibility(View.GONE);
        }

        playerPanel.setVisibility(appSettings.getBoolean("musicplayer", true) ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // This is reset every time the activity becomes visible, so an unlock from an earlier
        // visit never carries over to the next onPause check.
        passcodeUnlocked = false;
        AppOpenManager.d().m = false;
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
