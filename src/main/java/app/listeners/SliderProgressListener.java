/*
 * Reacts to a slider on one of two screens, chosen by mode. For 0 it treats the target as
 * ControlCenterAct and writes each progress value as the system screen brightness, or sends the
 * user to grant write-settings access if that is missing. For any other value it treats the target
 * as LockScreenAct and seeks media playback. The target must match the mode, since each branch
 * casts it.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.ControlCenterAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.lockscreen.LockScreenAct;

public final class SliderProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final AppCompatActivity target;
    public final int mode; // 0 for ControlCenterAct brightness, otherwise LockScreenAct media seek

    public SliderProgressListener(AppCompatActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mode == 0) {
            ControlCenterAct activity = (ControlCenterAct) target;
            if (Settings.System.canWrite(activity)) {
                Settings.System.putInt(activity.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS, seekBar.getProgress());
            } else {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
            }
        } else {
            LockScreenAct lockScreenAct = (LockScreenAct) target;
            // Only a drag by the user seeks and stores the position, and it clears isSeeking;
            // progress set from code marks isSeeking true instead.
            if (fromUser) {
                lockScreenAct.isSeeking = false;
                lockScreenAct.playbackPosition = progress;
                lockScreenAct.mediaController.getTransportControls().seekTo(progress);
            } else {
                lockScreenAct.isSeeking = true;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
