/*
 * Runnable whose job is set by its constructor: the repository one fixes kind 0 with an item id,
 * and the lock-screen one takes an activity, controls, seek bar and kind. run() treats kind 8 as
 * the media poll and any other kind as the item delete.
 */
package android.support.v4.media;

import android.os.SystemClock;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.SeekBar;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.database.LauncherDB;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.lockscreen.LockScreenAct;

import launcher.LauncherRepository;

/**
 * Kind 0 deletes one launcher item by id, on the repository's disk executor. Kind 8 is the lock
 * screen's media progress poll: it spans the seek bar over the track's duration, moves it to the
 * playing position (both in milliseconds) and runs again a second later on the screen's handler.
 */
public final class DeferredTask implements Runnable {
    public final LauncherRepository repository;
    public final String id;
    public LockScreenAct activity;
    public MediaControllerCompat.TransportControls controls;
    public SeekBar seekBar;
    public final int kind;
    /** For SettingsHelper.registerCallback: the loaded ad, its slot and the registry. */
    public Object loadedAd, adSlot, adRegistry;

    public DeferredTask(LauncherRepository repository, String id) {
        this.repository = repository;
        this.id = id;
        this.kind = 0;
    }

    public DeferredTask(LockScreenAct activity, MediaControllerCompat.TransportControls controls, SeekBar seekBar, int kind) {
        this.repository = null;
        this.id = null;
        this.activity = activity;
        this.controls = controls;
        this.seekBar = seekBar;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 8) {
            PlaybackStateCompat state = activity.playbackState;
            // Without a state, or when not playing, the bar is left as it is, yet the task still
            // reposts below.
            if (state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING) {
                MediaMetadataCompat metadata = activity.mediaController.getMetadata();
                if (metadata != null) {
                    // A duration key that is absent reads as 0; null metadata keeps the old max.
                    seekBar.setMax((int) metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION));
                }
                // The position dates from the last update, so elapsed time times speed is added:
                // 30000 ms, updated 2000 ms ago at speed 1.0, gives 32000.
                long elapsed = SystemClock.elapsedRealtime() - state.getLastPositionUpdateTime();
                seekBar.setProgress((int) (state.getPosition() + elapsed * state.getPlaybackSpeed()));
            }
            // The task reposts itself every time, so the poll runs each second until it is removed
            // from the handler.
            activity.handler.postDelayed(this, 1000L);
            return;
        }
        LauncherDB.getDatabase(repository.context).launcherDao().deleteItem(id);
    }
}
