package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.media.session.MediaControllerCompat;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Toast;

import app.lockscreen.DeviceAdminManager;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.ControlCenterAct;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

/**
 * Handles the control-center buttons. Each button gets its own instance, and `action` picks the
 * branch. Any value not listed below, including a negative one, opens Bluetooth settings.
 */
public final class ControlCenterClickListener implements View.OnClickListener {
    public final ControlCenterAct activity;
    public final int action; // selects which control-center button this listener handles

    public ControlCenterClickListener(ControlCenterAct activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        switch (action) {
            // Mobile network. A fixed component is tried first, then data roaming settings, then
            // the main settings screen. Any exception at one step moves on to the next.
            case 0:
                try {
                    intent = new Intent(Intent.ACTION_MAIN);
                    intent.setClassName("com.android.phone", "com.android.phone.NetworkSetting");
                    // NO_HISTORY drops the settings screen from the back stack once the user
                    // leaves it, so Back does not return to it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    // Passing 0, 0 suppresses the enter and exit transition animations.
                    activity.overridePendingTransition(0, 0);
                } catch (Exception e) {
                    try {
                        intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(0, 0);
                    } catch (Exception ex) {
                        activity.startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS), null);
                        activity.overridePendingTransition(0, 0);
                    }
                }
                break;
            case 1:
                try {
                    // This settings panel action does not exist on every device. There,
                    // startActivity throws and a toast is shown instead.
                    intent = new Intent("android.settings.panel.action.NFC");
                    activity.startActivity(intent);
                } catch (Exception ex) {
                    Toast.makeText(activity, "Device Not Supported", Toast.LENGTH_LONG).show();
                }
                break;
            case 2:
                try {

                    intent = new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS);
                    activity.startActivity(intent);

                } catch (Exception e) {
                    Toast.makeText(activity, "Device Not Supported", Toast.LENGTH_SHORT).show();
                }
                break;

            // Recorder packages are tried in a fixed order, and the first one with a launch intent
            // is opened. If several are installed, the earliest in this chain wins. If none is
            // installed, nothing happens and no message is shown.
            case 3: // Voice Recorder
                PackageManager pm = activity.getPackageManager();
                intent = pm.getLaunchIntentForPackage("com.sec.android.app.voicenote");
                if (intent != null) {
                    // getLaunchIntentForPackage returns null when the package is absent or has no
                    // launcher activity. That null is what moves the chain on to the next package.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);

                } else {
                    intent = pm.getLaunchIntentForPackage("com.oneplus.soundrecorder");
                    if (intent != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);

                    } else {
                        intent = pm.getLaunchIntentForPackage("com.android.soundrecorder");
                        if (intent != null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);

                        } else {
                            intent = pm.getLaunchIntentForPackage("com.coloros.soundrecorder");
                            if (intent != null) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);

                            } else {
                                intent = pm.getLaunchIntentForPackage("com.android.bbksoundrecorder");
                                if (intent != null) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    activity.startActivity(intent);

                                } else {
                                    intent = pm.getLaunchIntentForPackage("com.splendapps.voicerec");
                                    if (intent != null) {
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        activity.startActivity(intent);

                                    } else {
                                        intent = pm.getLaunchIntentForPackage("com.mdroidapps.soundrecorder");
                                        if (intent != null) {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            activity.startActivity(intent);

                                        } else {
                                            intent = pm.getLaunchIntentForPackage("com.htc.soundrecorder");
                                            if (intent != null) {
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                activity.startActivity(intent);

                                            } else {
                                                intent = pm.getLaunchIntentForPackage("com.lenovo.recorder");
                                                if (intent != null) {
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    activity.startActivity(intent);

                                                } else {
                                                    intent = pm.getLaunchIntentForPackage("cn.zte.recorder");
                                                    if (intent != null) {
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        activity.startActivity(intent);

                                                    } else {
                                                        intent = pm.getLaunchIntentForPackage("com.sonymobile.androidapp.audiorecorder");
                                                        if (intent != null) {
                                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                            activity.startActivity(intent);

                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case 4:
                pm = activity.getPackageManager();
                // Opens the package if it is installed, otherwise its store page. The market:
                // scheme needs a store app to resolve it. The https URL is used when that throws
                // ActivityNotFoundException.
                intent = pm.getLaunchIntentForPackage("com.rsupport.mvagent");
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } else {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.rsupport.mvagent")));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.rsupport.mvagent")));
                    }
                }
                // The control center closes after this button whichever branch ran, including the
                // store fallback.
                activity.finish();
                break;
            case 5: // Screen cast
                try {
                    // Screen cast tries Wi-Fi display settings, then a vendor picker action, then
                    // the platform cast settings. At this first step only
                    // ActivityNotFoundException leads to the fallbacks.
                    activity.startActivity(new Intent("android.settings.WIFI_DISPLAY_SETTINGS"));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    try {
                        activity.startActivity(new Intent("com.samsung.wfd.LAUNCH_WFD_PICKER_DLG"));
                    } catch (Exception e1) {
                        try {
                            activity.startActivity(new Intent(Settings.ACTION_CAST_SETTINGS));
                        } catch (Exception e2) {
                            Toast.makeText(activity.getApplicationContext(), "Device not supported", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
            case 6:
                try {
                    // Only ActivityNotFoundException is caught here, so a different failure from
                    // startActivity propagates.
                    Intent dndSettingsIntent = new Intent("android.settings.ZEN_MODE_PRIORITY_SETTINGS");
                    dndSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(dndSettingsIntent);
                    activity.overridePendingTransition(0, 0);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(activity.getApplicationContext(), "Device not using zen mode", Toast.LENGTH_LONG).show();
                }
                // finish runs even when the settings screen could not be opened and only the toast
                // was shown.
                activity.finish();
                break;
            case 7:  //Auto Rotation
                ContentResolver contentResolver = activity.getContentResolver();
                // If the setting is missing it reads as 0, which is treated as rotation locked.
                boolean enabled = Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
                // When rotation is already on, nothing is written here. The 500 ms spin runs, and
                // any further change is left to the attached animation listener.
                if (enabled) {
                    // One full turn, 0 to 360 degrees, about the view's own center (half its width
                    // and half its height).
                    RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setDuration(500);
                    rotateAnimation.setAnimationListener(new AnimationStateListener(this, 0));
                    activity.rotationBorder.startAnimation(rotateAnimation);
                } else {
                    activity.rotationStatus.setVisibility(View.GONE);
                    activity.rotationButton.setBackgroundResource(R.drawable.bg_btn_cc_dark);
                    activity.rotationBorder.setVisibility(View.VISIBLE);
                    activity.centerRotationImage.setVisibility(View.VISIBLE);
                    activity.redLockIcon.setVisibility(View.GONE);
                    // The UI switches to the unlocked look before the setting is written.
                    // Settings.System.putInt needs this app to hold the write-settings permission.
                    Settings.System.putInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, 1);
                }
                break;
            case 8: // Media play/pause
                com.facebook.internal.j_2.c("vioSuccess-playbackState start to change");
                if (activity.mediaController != null) {
                    MediaControllerCompat.TransportControls mediaController = activity.mediaController.getTransportControls();
                    // With no playback state, nothing is sent and `isMusicStart` keeps its value.
                    if (activity.playbackState == null) {
                        com.facebook.internal.j_2.c("vioSuccess-playbackState null");
                    } else if (activity.isMusicStart) {
                        mediaController.pause();
                        activity.isMusicStart = false;
                        com.facebook.internal.j_2.c("vioSuccess2-" + activity.playbackState.getState());
                    } else {
                        mediaController.play();
                        activity.isMusicStart = true;
                        com.facebook.internal.j_2.c("vioSuccess3-" + activity.playbackState.getState());
                    }
                } else {
                    com.facebook.internal.j_2.c("vioSuccess-mediaController null");
                }
                break;
            case 9:
                // The cached value is used as a package name to launch. If no launch intent exists
                // for it, nothing opens, but the activity still finishes.
                String lock = DeviceAdminManager.getInstance().calculatorPackage;

                Intent appIntent = activity.getPackageManager().getLaunchIntentForPackage(lock);
                if (appIntent != null) {
                    appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(appIntent);
                }
                activity.finish();
                break;
            case 10: // Alarm clock
                intent = new Intent();
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setComponent(new ComponentName("com.android.deskclock", "com.android.deskclock.DeskClock"));
                // resolveActivity checks in advance that the fixed clock component exists. The
                // catch covers a launch that fails anyway after the check passed.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, "No application available to show alarms.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "No application available to show alarms.", Toast.LENGTH_SHORT).show();
                }
                break;
            case 11: // Flashlight
                // `torchOn` serves as the torch-on flag: false means off, so this click turns the
                // torch on. On CameraAccessException the flag is set back to the state before the
                // click.
                if (!activity.torchOn) {
                    try {
                        // Only the first camera id in the list is toggled.
                        String id = activity.cameraManager.getCameraIdList()[0];
                        activity.cameraManager.setTorchMode(id, true);
                        activity.torchOn = true;
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                        activity.torchOn = false;
                    }
                } else {
                    try {
                        String id = activity.cameraManager.getCameraIdList()[0];
                        activity.cameraManager.setTorchMode(id, false);
                        activity.torchOn = false;
                    } catch (CameraAccessException e) {
                        activity.torchOn = true;
                    }
                }
                break;
            case 12: // Camera
                try {
                    // Looks up which app handles image capture, then opens that app's main screen
                    // instead of sending the capture intent, so no result comes back. If no app
                    // handles capture, componentName is null and the resulting exception is only
                    // logged.
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    ComponentName componentName = intent.resolveActivity(activity.getPackageManager());
                    String packageName = componentName.getPackageName();
                    Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
                    if (launchIntent != null) {
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(launchIntent);
                    }
                } catch (Exception e) {
                    Log.e("TAG", "onClick: " + e.getMessage());
                }
                break;
            case 13:
                try {
                    // Airplane mode settings first, then the wider wireless settings. If neither
                    // exists, the click does nothing.
                    intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(0, 0);
                } catch (ActivityNotFoundException e1) {
                    try {
                        intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(0, 0);
                    } catch (ActivityNotFoundException ex) {
                        // no settings screen available; ignore
                    }
                }
                break;
            case 14:

                intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.overridePendingTransition(0, 0);
                break;
            default:
                intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.overridePendingTransition(0, 0);
                break;
        }
    }
}
