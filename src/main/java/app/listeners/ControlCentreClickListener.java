package app.listeners;

import android.view.View;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.MyApplication;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.ControlCentreWidgetAct;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

/**
 * action 0 closes the screen and 1 to 3 toggle control centre, notification and weather. Any other
 * value, negatives included, toggles calendar.
 */
public final class ControlCentreClickListener implements View.OnClickListener
{
    public final int action;
    public final ControlCentreWidgetAct activity;

    public ControlCentreClickListener(ControlCentreWidgetAct act, int action)
    {
        this.action = action;
        this.activity = act;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v)
    {
        ControlCentreWidgetAct act = this.activity;
        switch (this.action)
        {
            case 0:
                MyApplication.instance.getClass();
                act.finish();
                return;
            case 1:
                // Each toggle sets refreshWidgetsPending before flipping, so the launcher main
                // screen is flagged whichever way the switch goes.
                IOSLauncherMainAct.refreshWidgetsPending = true;
                // The field, the switch image and the value passed with key "controlCentreIsOn"
                // change together. The other toggles follow the same pattern with their own keys.
                if (act.controlCentreOn)
                {
                    act.controlCentreOn = false;
                    act.controlCentreSwitch.setImageResource(R.mipmap.switch_off);
                    android.support.v4.media.e_2.A(act.prefs, "controlCentreIsOn", false);
                    return;
                }
                act.controlCentreOn = true;
                act.controlCentreSwitch.setImageResource(R.mipmap.switch_on);
                android.support.v4.media.e_2.A(act.prefs, "controlCentreIsOn", true);
                return;
            case 2:
                IOSLauncherMainAct.refreshWidgetsPending = true;
                if (act.notificationOn)
                {
                    act.notificationOn = false;
                    act.notificationSwitch.setImageResource(R.mipmap.switch_off);
                    android.support.v4.media.e_2.A(act.prefs, "notificationIsOn", false);
                    return;
                }
                act.notificationOn = true;
                act.notificationSwitch.setImageResource(R.mipmap.switch_on);
                android.support.v4.media.e_2.A(act.prefs, "notificationIsOn", true);
                return;
            case 3:
                IOSLauncherMainAct.refreshWidgetsPending = true;
                if (act.weatherOn)
                {
                    act.weatherOn = false;
                    act.weatherSwitch.setImageResource(R.mipmap.switch_off);
                    android.support.v4.media.e_2.A(act.prefs, "weather", false);
                    return;
                }
                act.weatherOn = true;
                act.weatherSwitch.setImageResource(R.mipmap.switch_on);
                android.support.v4.media.e_2.A(act.prefs, "weather", true);
                return;
            default:
                IOSLauncherMainAct.refreshWidgetsPending = true;
                if (act.calendarOn)
                {
                    act.calendarOn = false;
                    act.calendarSwitch.setImageResource(R.mipmap.switch_off);
                    android.support.v4.media.e_2.A(act.prefs, "calendar", false);
                    return;
                }
                act.calendarOn = true;
                act.calendarSwitch.setImageResource(R.mipmap.switch_on);
                android.support.v4.media.e_2.A(act.prefs, "calendar", true);
                return;
        }
    }
}
