package app.listeners;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.ControlCenterAct;

/**
 * Registers phoneStateListener for signal-strength updates. Mode 0 skips the call when
 * telephonyManager is null. Other modes call it directly and rely on the catch to absorb the
 * NullPointerException.
 */
public final class PhoneStateRunnable implements Runnable {
    public final int mode;
    public final ControlCenterAct activity;

    public PhoneStateRunnable(ControlCenterAct act, int mode) {
        this.mode = mode;
        this.activity = act;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Failures are logged and swallowed, so a failed registration never propagates to
                // whoever runs this Runnable.
                try {
                    TelephonyManager telephonyManager = activity.telephonyManager;
                    if (telephonyManager != null) {
                        telephonyManager.listen(activity.signalStrengthListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    com.facebook.internal.j_2.c("ControlCenterAct---getMessage--inner" + e.getMessage());
                    return;
                }
            default:
                try {
                    activity.telephonyManager.listen(activity.signalStrengthListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                    return;
                } catch (Exception e) {
                    com.facebook.internal.j_2.c("ControlCenterAct---getMessage--inner" + e.getMessage());
                    return;
                }
        }
    }
}
