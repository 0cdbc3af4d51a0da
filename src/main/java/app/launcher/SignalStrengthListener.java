package app.launcher;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.AppDetailAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.ControlCenterAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.ControlCentreWidgetAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.CustomSettingsAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.NotificationSettingAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.PermissionsAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.RingtonesAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.SOSSettingsAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.SetPasscodeAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.SettingsAccountAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.WallpapersAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.lockscreen.LockScreenAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.lockscreen.PasscodeAct;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import java.lang.ref.WeakReference;

/**
 * Sets the antenna icon of one activity from GSM signal readings. The type code decides which
 * activity class this.activity is cast to, so the two must match: 0 IOSLauncherMainAct, 1
 * AppDetailAct, 2 ControlCenterAct, 3 ControlCentreWidgetAct, 4 CustomSettingsAct, 5
 * NotificationSettingAct, 6 PermissionsAct, 7 RingtonesAct, 8 SOSSettingsAct, 9 SetPasscodeAct, 10
 * SettingsAccountAct, 11 WallpapersAct, 12 LockScreenAct, and any other value PasscodeAct. If they
 * do not match, the first reading throws a ClassCastException, which no branch catches.
 */
public final class SignalStrengthListener extends PhoneStateListener {
    // Selects which activity's antenna icon is updated.
    public final int type;
    /**
     * Every branch casts this field to the activity class for its type, then sets that activity's
     * icon view.
     */
    public final AppCompatActivity activity;
    /**
     * Holds one of two things: the Context passed to the general constructor, kept directly, or a
     * WeakReference created by the PermissionsAct and IOSLauncherMainAct constructors. Types 0 and
     * 6 cast this field to WeakReference, so those types must be built with those constructors.
     */
    public final Object target;

    /**
     * The caller chooses the type here. Passing 0 or 6 leaves target as a plain Context, and the
     * WeakReference cast in those branches then fails on the first reading.
     */
    public SignalStrengthListener(AppCompatActivity activity, Context target, int type) {
        super();
        this.type = type;
        this.activity = activity;
        this.target = target;
    }

    /**
     * Sets type 6 and wraps target in the WeakReference that the PermissionsAct branch checks
     * before each update.
     */
    public SignalStrengthListener(PermissionsAct activity, PermissionsAct target) {
        super();
        this.type = 6;
        this.activity = activity;
        this.target = new WeakReference<>(target);
    }

    /**
     * Sets type 0 and wraps target in the WeakReference that the main launcher branch checks
     * before each update.
     */
    public SignalStrengthListener(IOSLauncherMainAct activity, IOSLauncherMainAct target) {
        super();
        this.type = 0;
        this.activity = activity;
        this.target = new WeakReference<>(target);
    }

    @Override
    public final void onSignalStrengthsChanged(SignalStrength strength) {
        switch (this.type) {
            case 0:
                super.onSignalStrengthsChanged(strength);
                // Once the weakly held main activity has been collected, the update is skipped.
                // This branch has no try block, so any exception from the reading or the update
                // propagates.
                if (((WeakReference<?>) this.target).get() != null) {
                    int gsmSignalStrength = strength.getGsmSignalStrength();
                    // This branch uses white icons, as do types 2 and 12 and the default. All
                    // other types use black icons.
                    if (gsmSignalStrength < 3) {
                        ((IOSLauncherMainAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_white_pen1);
                    } else if (gsmSignalStrength > 30) {
                        ((IOSLauncherMainAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_white_pen5);
                    } else if (gsmSignalStrength > 25 && gsmSignalStrength < 30) {
                        ((IOSLauncherMainAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_white_pen4);
                    } else if (gsmSignalStrength > 20 && gsmSignalStrength < 30) {
                        ((IOSLauncherMainAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_white_pen3);
                    } else if (gsmSignalStrength < 20 && gsmSignalStrength > 3) {
                        ((IOSLauncherMainAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_white_pen2);
                    }
                    com.facebook.internal.j_2.c("LauncherActivity-AntenaSigna" + gsmSignalStrength);
                    return;
                }
                return;
            case 1:
                super.onSignalStrengthsChanged(strength);
                // A SecurityException while reading or setting the icon is printed and logged, and
                // the icon stays as it was. Any other exception, including a ClassCastException
                // from a mismatched type, propagates.
                try {
                    int gsmSignalStrength = strength.getGsmSignalStrength();
                    // For example, 22 fails both <3 and >30, then fails >25 but passes >20 && <30,
                    // so it shows pen3.
                    if (gsmSignalStrength < 3) {
                        ((AppDetailAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen1);
                    } else if (gsmSignalStrength > 30) {
                        ((AppDetailAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen5);
                    } else if (gsmSignalStrength > 25 && gsmSignalStrength < 30) {
                        ((AppDetailAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen4);
                    } else if (gsmSignalStrength > 20 && gsmSignalStrength < 30) {
                        ((AppDetailAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen3);
                    } else if (gsmSignalStrength < 20 && gsmSignalStrength > 3) {
                        ((AppDetailAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen2);
                    }
                    com.facebook.internal.j_2.c("AntenaSigna" + gsmSignalStrength);
                    return;
                } catch (SecurityException e) {
                    e.printStackTrace();
                    com.facebook.internal.j_2.c("AntenaSigna1" + e.getMessage());
                    return;
                }
            case 2:
                super.onSignalStrengthsChanged(strength);
                try {
                    int gsmSignalStrength = strength.getGsmSignalStrength();
                    // ControlCenterAct names its view antennaSignal rather than antennaIcon. The
                    // mapping itself is the same as in the other branches.
                    if (gsmSignalStrength < 3) {
                        ((ControlCenterAct) this.activity).antennaSignal.setImageResource(R.mipmap.antena_white_pen1);
                    } else if (gsmSignalStrength > 30) {
                        ((ControlCenterAct) this.activity).antennaSignal.setImageResource(R.mipmap.antena_white_pen5);
                    } else if (gsmSignalStrength > 25 && gsmSignalStrength < 30) {
                        ((ControlCenterAct) this.activity).antennaSignal.setImageResource(R.mipmap.antena_white_pen4);
                    } else if (gsmSignalStrength > 20 && gsmSignalStrength < 30) {
                        ((ControlCenterAct) this.activity).antennaSignal.setImageResource(R.mipmap.antena_white_pen3);
                    } else if (gsmSignalStrength < 20 && gsmSignalStrength > 3) {
                        ((ControlCenterAct) this.activity).antennaSignal.setImageResource(R.mipmap.antena_white_pen2);
                    }
                    com.facebook.internal.j_2.c("AntennaSignal"+ "Signal Strength: " + gsmSignalStrength);
                    return;
                } catch (SecurityException e) {
                    e.printStackTrace();
                    com.facebook.internal.j_2.c("AntennaSignal" + "SecurityException: " + e.getMessage());
                    return;
                }
            case 3:
                super.onSignalStrengthsChanged(strength);
                try {
                    int gsmSignalStrength = strength.getGsmSignalStrength();
                    // For example, 31 passes >30 and shows pen5. 30 fails every test and keeps the
                    // current icon.
                    if (gsmSignalStrength < 3) {
                        ((ControlCentreWidgetAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen1);
                    } else if (gsmSignalStrength > 30) {
                        ((ControlCentreWidgetAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen5);
                    } else if (gsmSignalStrength > 25 && gsmSignalStrength < 30) {
                        ((ControlCentreWidgetAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen4);
                    } else if (gsmSignalStrength > 20 && gsmSignalStrength < 30) {
                        ((ControlCentreWidgetAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen3);
                    } else if (gsmSignalStrength < 20 && gsmSignalStrength > 3) {
                        ((ControlCentreWidgetAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen2);
                    }
                    com.facebook.internal.j_2.c("AntenaSigna" + gsmSignalStrength);
                    return;
                } catch (SecurityException e) {
                    e.printStackTrace();
                    com.facebook.internal.j_2.c("AntenaSigna1" + e.getMessage());
                    return;
                }
            case 4:
                super.onSignalStrengthsChanged(strength);
                try {
                    int gsmSignalStrength = strength.getGsmSignalStrength();
                    // For example, 99 (unknown strength) passes >30, so this activity shows full
                    // bars.
                    if (gsmSignalStrength < 3) {
                        ((CustomSettingsAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen1);
                    } else if (gsmSignalStrength > 30) {
                        ((CustomSettingsAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen5);
                    } else if (gsmSignalStrength > 25 && gsmSignalStrength < 30) {
                        ((CustomSettingsAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen4);
                    } else if (gsmSignalStrength > 20 && gsmSignalStrength < 30) {
                        ((CustomSettingsAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen3);
                    } else if (gsmSignalStrength < 20 && gsmSignalStrength > 3) {
                        ((CustomSettingsAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen2);
                    }
                    com.facebook.internal.j_2.c("AntenaSigna" + gsmSignalStrength);
                    return;
                } catch (SecurityException e) {
                    e.printStackTrace();
                    com.facebook.internal.j_2.c("AntenaSigna1" + e.getMessage());
                    return;
                }
            case 5:
                super.onSignalStrengthsChanged(strength);
                try {
                    int gsmSignalStrength = strength.getGsmSignalStrength();
                    // For example, 20 fails <20 and >20 alike, so it matches no branch and the
                    // icon is left unchanged.
                    if (gsmSignalStrength < 3) {
                        ((NotificationSettingAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen1);
                    } else if (gsmSignalStrength > 30) {
                        ((NotificationSettingAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen5);
                    } else if (gsmSignalStrength > 25 && gsmSignalStrength < 30) {
                        ((NotificationSettingAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen4);
                    } else if (gsmSignalStrength > 20 && gsmSignalStrength < 30) {
                        ((NotificationSettingAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen3);
                    } else if (gsmSignalStrength < 20 && gsmSignalStrength > 3) {
                        ((NotificationSettingAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen2);
                    }
                    com.facebook.internal.j_2.c("AntenaSigna" + gsmSignalStrength);
                    return;
                } catch (SecurityException e) {
                    e.printStackTrace();
                    com.facebook.internal.j_2.c("AntenaSigna1" + e.getMessage());
                    return;
                }
            case 6:
                super.onSignalStrengthsChanged(strength);
                // This branch uses the same weak-reference guard as type 0. If target did not come
                // from the PermissionsAct constructor, this cast fails.
                if (((WeakReference<?>) this.target).get() != null) {
                    int gsmSignalStrength = strength.getGsmSignalStrength();
                    // For example, 3 fails <3 and also fails >3 in the last test, so it matches no
                    // branch.
                    if (gsmSignalStrength < 3) {
                        ((PermissionsAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen1);
                    } else if (gsmSignalStrength > 30) {
                        ((PermissionsAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen5);
                    } else if (gsmSignalStrength > 25 && gsmSignalStrength < 30) {
                        ((PermissionsAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen4);
                    } else if (gsmSignalStrength > 20 && gsmSignalStrength < 30) {
                        ((PermissionsAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen3);
                    } else if (gsmSignalStrength < 20 && gsmSignalStrength > 3) {
                        ((PermissionsAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen2);
                    }
                    Log.e("AntenaSigna", "" + gsmSignalStrength);
                    return;
                }
                return;
            case 7:
                super.onSignalStrengthsChanged(strength);
                try {
                    int gsmSignalStrength = strength.getGsmSignalStrength();
                    // For example, 27 passes >25 && <30 before the >20 test is reached, so it
                    // shows pen4 rather than pen3.
                    if (gsmSignalStrength < 3) {
                        ((RingtonesAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen1);
                    } else if (gsmSignalStrength > 30) {
                        ((RingtonesAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen5);
                    } else if (gsmSignalStrength > 25 && gsmSignalStrength < 30) {
                        ((RingtonesAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen4);
                    } else if (gsmSignalStrength > 20 && gsmSignalStrength < 30) {
                        ((RingtonesAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen3);
                    } else if (gsmSignalStrength < 20 && gsmSignalStrength > 3) {
                        ((RingtonesAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen2);
                    }
                    com.facebook.internal.j_2.c("AntenaSigna" + gsmSignalStrength);
                    return;
                } catch (SecurityException e) {
                    e.printStackTrace();
                    com.facebook.internal.j_2.c("AntenaSigna1" + e.getMessage());
                    return;
                }
            case 8:
                super.onSignalStrengthsChanged(strength);
                try {
                    int gsmSignalStrength = strength.getGsmSignalStrength();
                    if (gsmSignalStrength < 3) {
                        ((SOSSettingsAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen1);
                    } else if (gsmSignalStrength > 30) {
                        ((SOSSettingsAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen5);
                    } else if (gsmSignalStrength > 25 && gsmSignalStrength < 30) {
                        ((SOSSettingsAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen4);
                    } else if (gsmSignalStrength > 20 && gsmSignalStrength < 30) {
                        ((SOSSettingsAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen3);
                    } else if (gsmSignalStrength < 20 && gsmSignalStrength > 3) {
                        ((SOSSettingsAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen2);
                    }
                    com.facebook.internal.j_2.c("AntenaSigna" + gsmSignalStrength);
                    return;
                } catch (SecurityException e) {
                    e.printStackTrace();
                    com.facebook.internal.j_2.c("AntenaSigna1" + e.getMessage());
                    return;
                }
            case 9:
                super.onSignalStrengthsChanged(strength);
                try {
                    int gsmSignalStrength = strength.getGsmSignalStrength();
                    if (gsmSignalStrength < 3) {
                        ((SetPasscodeAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen1);
                    } else if (gsmSignalStrength > 30) {
                        ((SetPasscodeAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen5);
                    } else if (gsmSignalStrength > 25 && gsmSignalStrength < 30) {
                        ((SetPasscodeAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen4);
                    } else if (gsmSignalStrength > 20 && gsmSignalStrength < 30) {
                        ((SetPasscodeAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen3);
                    } else if (gsmSignalStrength < 20 && gsmSignalStrength > 3) {
                        ((SetPasscodeAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen2);
                    }
                    com.facebook.internal.j_2.c("AntenaSigna" + gsmSignalStrength);
                    return;
                } catch (SecurityException e) {
                    e.printStackTrace();
                    com.facebook.internal.j_2.c("AntenaSigna1" + e.getMessage());
                    return;
                }
            case 10:
                super.onSignalStrengthsChanged(strength);
                try {
                    int gsmSignalStrength = strength.getGsmSignalStrength();
                    if (gsmSignalStrength < 3) {
                        ((SettingsAccountAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen1);
                    } else if (gsmSignalStrength > 30) {
                        ((SettingsAccountAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen5);
                    } else if (gsmSignalStrength > 25 && gsmSignalStrength < 30) {
                        ((SettingsAccountAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen4);
                    } else if (gsmSignalStrength > 20 && gsmSignalStrength < 30) {
                        ((SettingsAccountAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen3);
                    } else if (gsmSignalStrength < 20 && gsmSignalStrength > 3) {
                        ((SettingsAccountAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen2);
                    }
                    com.facebook.internal.j_2.c("AntenaSigna" + gsmSignalStrength);
                    return;
                } catch (SecurityException e) {
                    e.printStackTrace();
                    com.facebook.internal.j_2.c("AntenaSigna1" + e.getMessage());
                    return;
                }
            case 11:
                super.onSignalStrengthsChanged(strength);
                // Unlike the neighbouring branches, this one writes no log line on either path.
                try {
                    int gsmSignalStrength = strength.getGsmSignalStrength();
                    if (gsmSignalStrength < 3) {
                        ((WallpapersAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen1);
                    } else if (gsmSignalStrength > 30) {
                        ((WallpapersAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen5);
                    } else if (gsmSignalStrength > 25 && gsmSignalStrength < 30) {
                        ((WallpapersAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen4);
                    } else if (gsmSignalStrength > 20 && gsmSignalStrength < 30) {
                        ((WallpapersAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen3);
                    } else if (gsmSignalStrength < 20 && gsmSignalStrength > 3) {
                        ((WallpapersAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_black_pen2);
                    }
                    return;
                } catch (SecurityException e) {
                    e.printStackTrace();
                    return;
                }
            case 12:
                super.onSignalStrengthsChanged(strength);
                try {
                    int gsmSignalStrength = strength.getGsmSignalStrength();
                    // The lock screen uses the white icon set.
                    if (gsmSignalStrength < 3) {
                        ((LockScreenAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_white_pen1);
                    } else if (gsmSignalStrength > 30) {
                        ((LockScreenAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_white_pen5);
                    } else if (gsmSignalStrength > 25 && gsmSignalStrength < 30) {
                        ((LockScreenAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_white_pen4);
                    } else if (gsmSignalStrength > 20 && gsmSignalStrength < 30) {
                        ((LockScreenAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_white_pen3);
                    } else if (gsmSignalStrength < 20 && gsmSignalStrength > 3) {
                        ((LockScreenAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_white_pen2);
                    }
                    com.facebook.internal.j_2.c("AntenaSigna" + gsmSignalStrength);
                    return;
                } catch (SecurityException e) {
                    e.printStackTrace();
                    com.facebook.internal.j_2.c("AntenaSigna1" + e.getMessage());
                    return;
                }
            // Every type outside 0 to 12 ends up here and is treated as a PasscodeAct, so any
            // other activity class fails the cast.
            default:
                super.onSignalStrengthsChanged(strength);
                try {
                    int gsmSignalStrength = strength.getGsmSignalStrength();
                    if (gsmSignalStrength < 3) {
                        ((PasscodeAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_white_pen1);
                    } else if (gsmSignalStrength > 30) {
                        ((PasscodeAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_white_pen5);
                    } else if (gsmSignalStrength > 25 && gsmSignalStrength < 30) {
                        ((PasscodeAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_white_pen4);
                    } else if (gsmSignalStrength > 20 && gsmSignalStrength < 30) {
                        ((PasscodeAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_white_pen3);
                    } else if (gsmSignalStrength < 20 && gsmSignalStrength > 3) {
                        ((PasscodeAct) this.activity).antennaIcon.setImageResource(R.mipmap.antena_white_pen2);
                    }
                    com.facebook.internal.j_2.c("AntenaSigna" + gsmSignalStrength);
                    return;
                } catch (SecurityException e) {
                    e.printStackTrace();
                    com.facebook.internal.j_2.c("AntenaSigna1" + e.getMessage());
                    return;
                }
        }
    }
}
