package app.notification;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * When the alert sound is prepared, gives a 100 ms vibration at default amplitude, then starts the
 * player it was built with.
 */
public final class PreparedVibrationListener implements MediaPlayer.OnPreparedListener {

    public final NotificationOverlay owner;
    public final MediaPlayer player;

    public PreparedVibrationListener(NotificationOverlay owner, MediaPlayer player) {
        super();
        this.owner = owner;
        this.player = player;
    }

    @Override
    public final void onPrepared(MediaPlayer player2) {
        final Vibrator vibrator = (Vibrator) owner.context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        player.start();
    }

}
