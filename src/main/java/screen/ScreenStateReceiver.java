/*
 * Acts only on SCREEN_OFF: it marks the device admin manager's state as locked, then starts the
 * lock screen activity. SCREEN_ON and USER_PRESENT arrive but change nothing.
 */
package screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.lockscreen.LockScreenAct;

import app.lockscreen.DeviceAdminManager;

/**
 * The home screen registers this for SCREEN_ON, SCREEN_OFF and USER_PRESENT. When the screen goes
 * off the device counts as locked and the lock screen is put up, so it is there when the screen
 * comes back on.
 */
public final class ScreenStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            DeviceAdminManager.getInstance().locked = true;
            // NEW_TASK lets the lock screen start from whatever context the broadcast arrives
            // with.
            context.startActivity(new Intent(context, LockScreenAct.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
