package app.listeners;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.imageview.ShapeableImageView;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.ControlCenterAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.lockscreen.LockScreenAct;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;


/**
 * mode picks the screen. 0 means activity must be a ControlCenterAct and every other mode means a
 * LockScreenAct. A wrong type throws ClassCastException on the first callback.
 */
public final class MediaControllerCallback extends MediaControllerCompat.Callback {
    public final int mode;
    public final AppCompatActivity activity;

    public MediaControllerCallback(AppCompatActivity act, int mode) {
        this.mode = mode;
        this.activity = act;
    }

    @Override
    public final void onMetadataChanged(MediaMetadataCompat mediaMetadataCompat) {
        AppCompatActivity appCompatActivity = this.activity;
        switch (mode) {
            case 0:
                // Control-center mode: null metadata blanks both labels, shows the not-playing
                // text and hides the artist panel. A missing artist or album blanks only that
                // label, so no text carries over from the previous track.
                if (mediaMetadataCompat != null) {
                    String artist = mediaMetadataCompat.getString(MediaMetadataCompat.METADATA_KEY_ARTIST);
                    String album = mediaMetadataCompat.getString(MediaMetadataCompat.METADATA_KEY_ALBUM);
                    // An empty string rather than leaving the old value keeps one track's artist
                    // from showing under another.
                    if (artist != null) {
                        ((TextView) ((ControlCenterAct) appCompatActivity).findViewById(R.id.ccArtistName)).setText(artist);
                    }
                    else {
                        ((TextView) ((ControlCenterAct) appCompatActivity).findViewById(R.id.ccArtistName)).setText("");
                    }
                    if (album != null) {
                        ((TextView) ((ControlCenterAct) appCompatActivity).findViewById(R.id.ccAlbumName)).setText(album);
                    }
                    else {
                        ((TextView) ((ControlCenterAct) appCompatActivity).findViewById(R.id.ccAlbumName)).setText("");
                    }
                    ((ControlCenterAct) appCompatActivity).notPlaying.setVisibility(View.GONE);
                    ((ControlCenterAct) appCompatActivity).ccArtistPanel.setVisibility(View.VISIBLE);
                    return;
                }
                Log.e("CustomMediaController", "Metadata is null in onMetadataChanged()");
                ((TextView) ((ControlCenterAct) appCompatActivity).findViewById(R.id.ccArtistName)).setText("");
                ((TextView) ((ControlCenterAct) appCompatActivity).findViewById(R.id.ccAlbumName)).setText("");
                ((ControlCenterAct) appCompatActivity).notPlaying.setVisibility(View.VISIBLE);
                ((ControlCenterAct) appCompatActivity).ccArtistPanel.setVisibility(View.GONE);
                return;
            default:
                // Lock-screen mode returns on null metadata and leaves the previous labels and
                // artwork in place, unlike control-center mode.
                if (mediaMetadataCompat == null) {
                    Log.e("CustomMediaController", "mediaMetadataCompat is null");
                    return;
                }
                String artist = mediaMetadataCompat.getString(MediaMetadataCompat.METADATA_KEY_ARTIST);
                String album = mediaMetadataCompat.getString(MediaMetadataCompat.METADATA_KEY_ALBUM);
                ShapeableImageView shapeableImageView = ((LockScreenAct) appCompatActivity).findViewById(R.id.playerArtImage);
                if (artist != null) {
                    ((TextView) ((LockScreenAct) appCompatActivity).findViewById(R.id.artistName)).setText(artist);
                }
                else {
                    ((TextView) ((LockScreenAct) appCompatActivity).findViewById(R.id.artistName)).setText("");
                }
                if (album != null) {
                    ((TextView) ((LockScreenAct) appCompatActivity).findViewById(R.id.albumName)).setText(album);
                }
                else {
                    ((TextView) ((LockScreenAct) appCompatActivity).findViewById(R.id.albumName)).setText("");
                }
                try {
                    Bitmap bitmap = null;
                    // A stored value that is not a Bitmap makes the cast throw ClassCastException.
                    // This catch logs it and leaves bitmap null, so the placeholder image is
                    // shown.
                    try {
                        bitmap = mediaMetadataCompat.getBundle().getParcelable(MediaMetadataCompat.METADATA_KEY_ALBUM_ART);
                    }
                    catch (Exception ex) {
                        Log.w("MediaMetadata", "Failed to retrieve a key as Bitmap.", ex);
                    }
                    if (bitmap != null) {
                        shapeableImageView.setImageBitmap(bitmap);
                        return;
                    }
                    // The bitmap is cleared before the placeholder resource is set.
                    shapeableImageView.setImageBitmap(null);
                    shapeableImageView.setImageResource(R.mipmap.unknown_music);
                    return;
                }
                catch (Exception e) {
                    // The outer catch covers failures while setting the image and falls back to
                    // the same placeholder.
                    Log.e("CustomMediaController", "Error setting album art: " + e.getMessage());
                    shapeableImageView.setImageBitmap(null);
                    shapeableImageView.setImageResource(R.mipmap.unknown_music);
                    return;
                }
        }
    }

    @Override
    public final void onPlaybackStateChanged(PlaybackStateCompat playbackStateCompat) {
        AppCompatActivity appCompatActivity = this.activity;
        switch (mode) {
            // No null check in this mode: a null playbackStateCompat throws inside the try, is
            // only logged, and leaves playbackState unchanged.
            case 0:
                try {
                    com.facebook.internal.j_2.c("vioSuccessTime2-onPlaybackStateChanged:" + playbackStateCompat.getPosition());
                    int state = playbackStateCompat.getState();
                    // Only PAUSED and PLAYING touch the button and isMusicStart. Any other state,
                    // such as buffering or stopped, leaves both as they were.
                    if (state == PlaybackStateCompat.STATE_PAUSED) {
                        com.facebook.internal.j_2.c("vioSuccess-onPlaybackStateChanged: STATE_PAUSED");
                        ((ControlCenterAct) appCompatActivity).playPauseButton.setImageResource(R.mipmap.cc_play_music);
                        ((ControlCenterAct) appCompatActivity).isMusicStart = false;
                    }
                    else if (state == PlaybackStateCompat.STATE_PLAYING) {
                        ((ControlCenterAct) appCompatActivity).isMusicStart = true;
                        ((ControlCenterAct) appCompatActivity).playPauseButton.setImageResource(R.mipmap.cc_pause_music);
                        com.facebook.internal.j_2.c("vioSuccess-onPlaybackStateChanged: STATE_PLAYING");
                    }
                    // A null currentPlaybackState throws NullPointerException here, after the
                    // button has already changed. The catch logs it and keeps the old
                    // playbackState.
                    PlaybackStateCompat currentPlaybackState = ((ControlCenterAct) appCompatActivity).mediaController.getPlaybackState();
                    // Only the position and the update time come from this callback; every other
                    // value (custom actions included) is copied from currentPlaybackState.
                    long position = playbackStateCompat.getPosition();
                    // The new state is always stored as STATE_PLAYING at speed 1.0f, even
                    // after a PAUSED callback. With position 42000 and update time T, a reader
                    // projecting at that speed gets 47000 five seconds after T.
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    ((ControlCenterAct) appCompatActivity).playbackState = new PlaybackStateCompat.Builder(currentPlaybackState).setState(PlaybackStateCompat.STATE_PLAYING, position, 1.0f, elapsedRealtime).build();
                    return;
                }
                catch (Exception e) {
                    Log.e("TAG", "onPlaybackStateChanged: " + e.getMessage());
                    return;
                }
            default:
                // A null state returns before any button change, so the lock-screen controls keep
                // their previous look.
                if (playbackStateCompat == null) {
                    Log.e("CustomMediaController", "playbackStateCompat is null");
                    return;
                }
                long position = playbackStateCompat.getPosition();
                Log.e("vioSuccessTime2-", "onPlaybackStateChanged: " + position);
                int state = playbackStateCompat.getState();
                // mediaStoppedByApp is set false on pause and true on play. On play,
                // playbackPosition becomes 1000 plus the position, so a position of 30000 gives
                // 31000.
                if (state == PlaybackStateCompat.STATE_PAUSED) {
                    Log.e("vioSuccess-", "onPlaybackStateChanged: STATE_PAUSED");
                    ((LockScreenAct) appCompatActivity).playPauseButton.setImageResource(R.mipmap.btn_player_play);
                    ((LockScreenAct) appCompatActivity).mediaStoppedByApp = false;
                }
                else if (state == PlaybackStateCompat.STATE_PLAYING) {
                    ((LockScreenAct) appCompatActivity).mediaStoppedByApp = true;
                    ((LockScreenAct) appCompatActivity).playbackPosition = 1000 + position;
                    ((LockScreenAct) appCompatActivity).playPauseButton.setImageResource(R.mipmap.btn_player_pause);
                    Log.e("vioSuccess-", "onPlaybackStateChanged: STATE_PLAYING");
                }
                PlaybackStateCompat currentPlaybackState = ((LockScreenAct) appCompatActivity).mediaController.getPlaybackState();
                // A null controller state returns after the button has already been updated,
                // leaving playbackState as it was.
                if (currentPlaybackState == null) {
                    Log.e("CustomMediaController", "currentPlaybackState is null");
                    return;
                }
                // The rebuilt state follows the same rules as in control-center mode: always
                // STATE_PLAYING at speed 1.0f, with the position from this callback and the update time taken
                // now.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                ((LockScreenAct) appCompatActivity).playbackState = new PlaybackStateCompat.Builder(currentPlaybackState).setState(PlaybackStateCompat.STATE_PLAYING, position, 1.0f, elapsedRealtime).build();
                return;
        }
    }
}
