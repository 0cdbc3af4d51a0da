/*
 * Sets the media volume from a slider on ControlCenterAct and swaps its speaker icon to match the
 * level.
 */
package app.listeners;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.ControlCenterAct;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioManager audioManager;
    public final int level1;
    public final int level2;
    public final int level3;
    public final ControlCenterAct activity;

    public VolumeSeekListener(ControlCenterAct activity, AudioManager audioManager, int level1, int level2, int level3) {
        this.activity = activity;
        this.audioManager = audioManager;
        this.level1 = level1;
        this.level2 = level2;
        this.level3 = level3;
    }


    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Each change writes the progress straight to STREAM_MUSIC with no flags, so no system
        // volume panel appears. The thresholds are tested in rising order and a later match
        // overwrites the icon, so the highest threshold passed wins. For example, with level1 3,
        // level2 7, level3 11 and progress 9, speaker1 is set and then replaced by speaker2. A
        // progress from 1 up to level1 leaves the icon unchanged.
        int currentVolumeMediaValue = seekBar.getProgress();
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolumeMediaValue, 0);
        if (currentVolumeMediaValue == 0) {
            activity.speakerVolumeIcon.setImageResource(R.mipmap.cc_mute);
        }
        if (currentVolumeMediaValue > level1) {
            activity.speakerVolumeIcon.setImageResource(R.mipmap.cc_speaker1);
        }
        if (currentVolumeMediaValue > level2) {
            activity.speakerVolumeIcon.setImageResource(R.mipmap.cc_speaker2);
        }
        if (currentVolumeMediaValue > level3) {
            activity.speakerVolumeIcon.setImageResource(R.mipmap.cc_speaker3);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
