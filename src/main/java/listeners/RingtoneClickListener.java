/*
 * Handles taps on the ringtone rows. Each row's code indexes SOUNDS, and the null at index 5 lines
 * up with the back row.
 */
package listeners;

import android.content.res.AssetFileDescriptor;
import android.view.View;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.RingtonesAct;

import java.io.IOException;

/**
 * A tap on the ringtones screen: code 5 goes back; the other codes pick a sound (see
 * RingtonesAct.init for the rows), save it as the notification "bell", play it once from the
 * assets and move the check mark.
 */
public final class RingtoneClickListener implements View.OnClickListener {
    private static final String[] SOUNDS = {"keys", "note", "popcorn", "pulse", "synth", null,
            "aurora", "bamboo", "chord", "circles", "complete", "hello", "input"};
    public final RingtonesAct activity;
    public final int code;

    public RingtoneClickListener(RingtonesAct activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        if (code == 5) {
            activity.finish();
            return;
        }
        // Code 2, for instance, names "popcorn.mp3". The choice is saved before playback, so it
        // sticks even when the sound fails to play and the check mark still moves.
        String file = SOUNDS[code] + ".mp3";
        activity.editor.putString("bell", file).apply();
        try (AssetFileDescriptor sound = activity.getAssets().openFd(file)) {
            // reset returns the shared player to idle, which setDataSource needs when a sound is
            // already loaded or playing.
            activity.player.reset();
            // The asset sits inside the package file, so the offset and length mark where it
            // begins and how far it runs.
            activity.player.setDataSource(sound.getFileDescriptor(), sound.getStartOffset(), sound.getLength());
            activity.player.prepare();
            activity.player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        activity.selectCurrentRingtone();
    }
}
