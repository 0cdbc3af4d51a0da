package app.lockscreen;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.lockscreen.PasscodeAct;

public final class PasscodeKeyListener implements View.OnClickListener {
    public final int key;
    public final PasscodeAct activity;

    public PasscodeKeyListener(PasscodeAct activity, int key) {
        this.key = key;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.key) {
            case 0:
                activity.playKeypressSound();
                activity.enterDigit(6);
                return;
            case 1:
                activity.playKeypressSound();
                activity.enterDigit(7);
                return;
            case 2:
                activity.playKeypressSound();
                activity.enterDigit(8);
                return;
            case 3:
                activity.playKeypressSound();
                activity.enterDigit(9);
                return;
            case 4:
                // For Emergency Call: the dialer needs no permission.
                activity.lockDisabled = true;
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + activity.prefs.getString("sosnumber", "911")));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                com.facebook.internal.j_2.c("callEMG-yes");
                return;
            case 5:
                // BSpace Key
                if (activity.enteredPasscode.equals("")) {
                    activity.unlocked = false;
                    IOSLauncherMainAct.isFirstRun = false;
                    DeviceAdminManager.devicePolicyManager.lockNow();
                } else {
                    activity.enteredPasscode = activity.enteredPasscode.substring(0, activity.enteredPasscode.length() - 1);
                    if (activity.sixDigitMode) {
                        activity.updateSixDigitDots();
                    } else {
                        activity.updateFourDigitDots();
                    }
                    if (activity.enteredPasscode.length() == 0) {
                        activity.cancelText.setText("Cancel");
                    }
                }
                return;
            case 6:
                activity.playKeypressSound();
                activity.enterDigit(0);
                return;
            case 7:
                activity.playKeypressSound();
                activity.enterDigit(1);
                return;
            case 8:
                activity.playKeypressSound();
                activity.enterDigit(2);
                return;
            case 9:
                activity.playKeypressSound();
                activity.enterDigit(3);
                return;
            case 10:
                activity.playKeypressSound();
                activity.enterDigit(4);
                return;
            default:
                activity.playKeypressSound();
                activity.enterDigit(5);
        }
    }
}
