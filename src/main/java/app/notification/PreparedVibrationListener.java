/*
 * When the notification sound's player is prepared, vibrates once for 100 ms at the default
 * amplitude and then starts that player.
 */
package app.notification;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.VibrationEffect;
import android.os.Vibrator;

public final class PreparedVibrationListener implements MediaPlayer.OnPreparedListener {

    public final NotificationOverlay overlay;
    public final MediaPlayer player;

    public PreparedVibrationListener(NotificationOverlay overlay, MediaPlayer player) {
        super();
        this.overlay = overlay;
        this.player = player;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // Reads the overlay's context, so onNotificationsPosted must have set it before the player
        // is prepared.
        final Vibrator vibrator = (Vibrator) overlay.context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        player.start();
    }

}
