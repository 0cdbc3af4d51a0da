/*
 * Handles the previous and next buttons of the lock screen media player, sending the skip command
 * chosen by index to the given transport controls.
 */
package app.lockscreen;

import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;

public final class TransportClickListener implements View.OnClickListener
{
    public final int index;
    public final MediaControllerCompat.TransportControls controls;

    public TransportClickListener(
            MediaControllerCompat.TransportControls controls, int index
    )
    {
        this.index = index;
        this.controls = controls;
    }

    @Override
    public final void onClick(View view)
    {
        // Only index 0 means previous; every other value skips to the next track.
        switch (this.index) {
            case 0: {
                controls.skipToPrevious();
                break;
            }
            default: {
                controls.skipToNext();
            }
        }

    }
}
