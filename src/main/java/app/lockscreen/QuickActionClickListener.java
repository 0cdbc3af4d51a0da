package app.lockscreen;

import android.app.KeyguardManager;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.camera2.CameraAccessException;
import android.provider.MediaStore;
import android.support.v4.media.session.MediaControllerCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.facebook.internal.j_2;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.lockscreen.LockScreenAct;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import app.launcher.KeyguardDismissListener;
import app.notification.NotificationDatabase;

public final class QuickActionClickListener implements View.OnClickListener
{
    public final int action;
    public final LockScreenAct activity;

    public QuickActionClickListener(
            LockScreenAct activity, int action
    ) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.action) {
            case 0:
                j_2.c("vioSuccess-playbackState start to change");
                if (activity.mediaController != null)
                {
                    MediaControllerCompat.TransportControls controls =
                            activity.mediaController.getTransportControls();

                    if (activity.playbackState == null) {
                        j_2.c("vioSuccess-playbackState null");
                    }
                    else {
                        if (activity.mediaStoppedByApp)
                        {
                            controls.pause();
                            activity.mediaStoppedByApp = false;
                            j_2.c("vioSuccess2-" + activity.playbackState.getState());
                        } else {
                            controls.play();
                            activity.mediaStoppedByApp = true;
                            j_2.c("vioSuccess3-" + activity.playbackState.getState());
                        }
                    }

                }
                else {
                    j_2.c("vioSuccess-mediaController null");
                }

                break;
            case 1: {
                activity.notificationCentreTitle.setVisibility(View.GONE);
                activity.closeNotificationButton.setVisibility(View.GONE);
                activity.clearAllButton.setVisibility(View.VISIBLE);
                activity.cancelClearAllButton.setVisibility(View.VISIBLE);

                break;
            }
            case 2: {
                activity.notificationCentreTitle.setVisibility(View.VISIBLE);
                activity.closeNotificationButton.setVisibility(View.VISIBLE);
                activity.clearAllButton.setVisibility(View.GONE);
                activity.cancelClearAllButton.setVisibility(View.GONE);
                activity.notificationCenterPanel.setVisibility(View.GONE);
                break;
            }
            case 3: {
                if (activity.notificationList == null || activity.notificationAdapter == null) {
                    break;
                }

                NotificationDatabase notificationDatabase = new NotificationDatabase(activity);
                SQLiteDatabase db = notificationDatabase.getWritableDatabase();
                notificationDatabase.onUpgrade(db, 1, 1);
                notificationDatabase.close();
                activity.notifications.clear();
                activity.notificationAdapter.notifyDataSetChanged();
                activity.notificationCenterPanel.setVisibility(View.GONE);
                activity.notificationCentreTitle.setVisibility(View.VISIBLE);
                activity.closeNotificationButton.setVisibility(View.VISIBLE);
                activity.clearAllButton.setVisibility(View.GONE);
                activity.cancelClearAllButton.setVisibility(View.GONE);
                activity.notificationCenterPanel.setVisibility(View.GONE);
                break;
            }
            case 4: {
                try {
                    Intent intent =
                            new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    IOSLauncherMainAct.lastPackageName =
                            intent.resolveActivity(activity.getPackageManager()).getPackageName();
                    LockScreenAct.passcodeUnlocked = true;
                    DeviceAdminManager.getInstance().locked = false;
                    j_2.c("DeviceUnlocked-" + IOSLauncherMainAct.lastPackageName);

                    KeyguardManager keyguardManager = activity.getSystemService(KeyguardManager.class);

                    if (keyguardManager != null)
                    {
                        if (keyguardManager.isKeyguardLocked())
                        {
                            j_2.c("BroadcastReceiverLock-Screen Locked");
                            Window window = activity.getWindow();

                            window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
                        }

                        keyguardManager.requestDismissKeyguard(
                                activity, new KeyguardDismissListener(this, 1));
                    }

                    activity.finish();

                } catch (Exception e) {
                    Log.e("TAG", "onClick: " + e.getMessage());
                }

                break;
            }
            default: {
                try
                {
                    if (activity.torchOn)
                    {
                        activity.cameraManager.setTorchMode(activity.cameraId, false);
                        activity.torchOn = false;
                        activity.flashlightButton.setImageDrawable(activity.getResources().getDrawable(R.mipmap.lockscreen_flashlight));
                        return;
                    }
                    if (!LockScreenAct.hasFlash(activity)) {
                        Toast.makeText(activity, "Flashlight not available", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                catch (CameraAccessException ex) {
                    ex.printStackTrace();
                    activity.torchOn = false;
                    return;
                }

                try {
                    activity.cameraManager.setTorchMode(activity.cameraId, true);
                    activity.torchOn = true;
                    activity.flashlightButton.setImageDrawable(activity.getResources().getDrawable(R.mipmap.flas_on));
                } catch (Exception e) {
                    Log.e("TAG", "onClick: " + e.getMessage());
                }
            }
        }
    }
}
