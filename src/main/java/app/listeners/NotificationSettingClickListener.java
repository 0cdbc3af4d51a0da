/*
 * Handles taps on the notification-settings screen, with settingId choosing the action. 0 opens
 * RingtonesAct, 1 opens the system notification-listener settings and 2 finishes the screen. The
 * remaining values each flip one of five switches. Each flip updates three things in a fixed
 * order: the switch image, the activity's boolean field, then the matching preference key, so the
 * screen, the field and the stored value stay in step.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.MyApplication;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.NotificationSettingAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.RingtonesAct;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

public final class NotificationSettingClickListener implements View.OnClickListener {
    public final int settingId;
    /**
     * Fields are read when the click happens, so preferences, notificationServiceComponent and
     * fragmentArgs must be set on the activity by then.
     */
    public final NotificationSettingAct activity;

    public NotificationSettingClickListener(NotificationSettingAct act, int settingId) {
        this.settingId = settingId;
        this.activity = act;
    }

    @Override
    public final void onClick(View view) {
        NotificationSettingAct notificationSettingAct = this.activity;
        switch (this.settingId) {
            case 0:
                Intent intent = new Intent(notificationSettingAct, RingtonesAct.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                notificationSettingAct.startActivity(intent);
                return;
            case 1:
                // The listener component is passed in its flattened package/class string form
                // under ':settings:fragment_args_key', alongside the activity's fragmentArgs.
                notificationSettingAct.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
                    .putExtra(":settings:fragment_args_key", notificationSettingAct.notificationServiceComponent.flattenToString())
                    .putExtra(":settings:show_fragment_args", notificationSettingAct.fragmentArgs));
                return;
            case 2:
                MyApplication.instance.getClass();
                // Nothing is saved in this branch; it only closes the screen.
                notificationSettingAct.finish();
                return;
            case 3:
                // The field, not the switch image, decides which way the toggle goes. For the
                // first tap to match the stored 'lockscreen' value, the field has to agree with it
                // beforehand.
                if (notificationSettingAct.lockscreenEnabled) {
                    notificationSettingAct.lockscreenSwitch.setImageResource(R.mipmap.switch_off);
                    notificationSettingAct.lockscreenEnabled = false;
                    android.support.v4.media.PrefsAndStrings.putBoolean(notificationSettingAct.preferences, "lockscreen", false);
                    return;
                } else {
                    notificationSettingAct.lockscreenSwitch.setImageResource(R.mipmap.switch_on);
                    notificationSettingAct.lockscreenEnabled = true;
                    android.support.v4.media.PrefsAndStrings.putBoolean(notificationSettingAct.preferences, "lockscreen", true);
                    return;
                }
            // The music, photo, title and message branches repeat the lockscreen pattern with the
            // keys 'musicplayer', 'userphoto', 'usertitle' and 'usermessage'. A new switch needs
            // its own field, image view and key.
            case 4:
                if (notificationSettingAct.musicEnabled) {
                    notificationSettingAct.musicSwitch.setImageResource(R.mipmap.switch_off);
                    notificationSettingAct.musicEnabled = false;
                    android.support.v4.media.PrefsAndStrings.putBoolean(notificationSettingAct.preferences, "musicplayer", false);
                    return;
                } else {
                    notificationSettingAct.musicSwitch.setImageResource(R.mipmap.switch_on);
                    notificationSettingAct.musicEnabled = true;
                    android.support.v4.media.PrefsAndStrings.putBoolean(notificationSettingAct.preferences, "musicplayer", true);
                    return;
                }
            case 5:
                if (notificationSettingAct.photoEnabled) {
                    notificationSettingAct.photoSwitch.setImageResource(R.mipmap.switch_off);
                    notificationSettingAct.photoEnabled = false;
                    android.support.v4.media.PrefsAndStrings.putBoolean(notificationSettingAct.preferences, "userphoto", false);
                    return;
                } else {
                    notificationSettingAct.photoSwitch.setImageResource(R.mipmap.switch_on);
                    notificationSettingAct.photoEnabled = true;
                    android.support.v4.media.PrefsAndStrings.putBoolean(notificationSettingAct.preferences, "userphoto", true);
                    return;
                }
            case 6:
                if (notificationSettingAct.titleEnabled) {
                    notificationSettingAct.titleSwitch.setImageResource(R.mipmap.switch_off);
                    notificationSettingAct.titleEnabled = false;
                    android.support.v4.media.PrefsAndStrings.putBoolean(notificationSettingAct.preferences, "usertitle", false);
                    return;
                } else {
                    notificationSettingAct.titleSwitch.setImageResource(R.mipmap.switch_on);
                    notificationSettingAct.titleEnabled = true;
                    android.support.v4.media.PrefsAndStrings.putBoolean(notificationSettingAct.preferences, "usertitle", true);
                    return;
                }
            // Reached by settingId 7 and by any value outside 0 to 6, negatives included.
            default:
                if (notificationSettingAct.messageEnabled) {
                    notificationSettingAct.messageSwitch.setImageResource(R.mipmap.switch_off);
                    notificationSettingAct.messageEnabled = false;
                    android.support.v4.media.PrefsAndStrings.putBoolean(notificationSettingAct.preferences, "usermessage", false);
                    return;
                } else {
                    notificationSettingAct.messageSwitch.setImageResource(R.mipmap.switch_on);
                    notificationSettingAct.messageEnabled = true;
                    android.support.v4.media.PrefsAndStrings.putBoolean(notificationSettingAct.preferences, "usermessage", true);
                    return;
                }
        }
    }
}
