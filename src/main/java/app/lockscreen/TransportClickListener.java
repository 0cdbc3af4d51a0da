package app.lockscreen;

import android.support.v4.media.session.o_2;
import android.view.View;
import android.widget.TextView;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.lockscreen.LockScreenAct;

public final class TransportClickListener implements View.OnClickListener
{
    public final int index;
    public final o_2 controls;

    public TransportClickListener(
            o_2 mediaControlsComponent, int mediaIndex
    )
    {
        this.index = mediaIndex;
        this.controls = mediaControlsComponent;
    }

    @Override
    public final void onClick(View view)
    {
        int index = this.index;
        o_2 controls = this.controls;

        switch (index) {
            case 0: {
                TextView signalText = LockScreenAct.cellSignalText;
                controls.f();
                break;
            }
            default: {
                TextView signalText = LockScreenAct.cellSignalText;
                controls.e();
            }
        }

    }
}
