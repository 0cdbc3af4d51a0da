package app.lockscreen;

import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;
import android.widget.TextView;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.lockscreen.LockScreenAct;

public final class TransportClickListener implements View.OnClickListener
{
    public final int index;
    public final MediaControllerCompat.TransportControls controls;

    public TransportClickListener(
            MediaControllerCompat.TransportControls mediaControlsComponent, int mediaIndex
    )
    {
        this.index = mediaIndex;
        this.controls = mediaControlsComponent;
    }

    @Override
    public final void onClick(View view)
    {
        int index = this.index;
        MediaControllerCompat.TransportControls controls = this.controls;

        switch (index) {
            case 0: {
                TextView signalText = LockScreenAct.cellSignalText;
                controls.skipToPrevious();
                break;
            }
            default: {
                TextView signalText = LockScreenAct.cellSignalText;
                controls.skipToNext();
            }
        }

    }
}
