/*
 * Closes the asset file descriptor of a finished notification sound and resets its player.
 */
package app.notification;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

public final class CompletionCleanupListener implements MediaPlayer.OnCompletionListener {

    public final AssetFileDescriptor descriptor;
    public final MediaPlayer player;

    public CompletionCleanupListener(AssetFileDescriptor descriptor, MediaPlayer player) {
        this.descriptor = descriptor;
        this.player = player;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        try {
            // A failed close is rethrown unchecked, while a SecurityException from reset is
            // swallowed; the stored player is reset rather than the callback argument.
            descriptor.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        try {
            this.player.reset();
        } catch (SecurityException e) {
        }
    }
}
