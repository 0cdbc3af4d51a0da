package app.listeners;

import android.view.View;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.SOSSettingsAct;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

/**
 * action 0 closes the screen; any other value toggles SOS.
 */
public final class SosSettingsClickListener implements View.OnClickListener
{
    public final int action;
    public final SOSSettingsAct activity;

    public SosSettingsClickListener(SOSSettingsAct act, int action)
    {
        this.action = action;
        this.activity = act;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v)
    {
        SOSSettingsAct act = this.activity;
        switch (this.action)
        {
            case 0:
                act.finish();
                return;
            default:
                // The field, the switch image and the value passed with key "sos" are flipped
                // together so they stay in step.
                if (act.sosEnabled)
                {
                    act.sosEnabled = false;
                    act.sosSwitch.setImageResource(R.mipmap.switch_off);
                    android.support.v4.media.e_2.A(act.preferences, "sos", false);
                    return;
                }
                act.sosEnabled = true;
                act.sosSwitch.setImageResource(R.mipmap.switch_on);
                android.support.v4.media.e_2.A(act.preferences, "sos", true);
                return;
        }
    }
}
