package app.listeners;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.ControlCentreWidgetAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.CustomSettingsAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.NotificationSettingAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.SOSSettingsAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.SetPasscodeAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.SettingsAccountAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.WallpapersAct;

/**
 * index selects the screen or action a click opens. Values 0 to 26 are handled explicitly; any
 * other value opens airplane mode settings.
 */
public final class SettingsShortcutClickListener implements View.OnClickListener
{
    public final int index;
    public final CustomSettingsAct activity;

    public SettingsShortcutClickListener(CustomSettingsAct activity,int action)
    {
        this.index = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v)
    {
        switch (this.index)
        {
            case 0:
                final Intent wifiIntent = new Intent("android.settings.WIFI_SETTINGS");
                // NO_HISTORY drops the opened screen from the back stack once the user leaves it.
                wifiIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.activity.startActivity(wifiIntent);
                // (0, 0) turns off the enter and exit transition animations.
                activity.overridePendingTransition(0, 0);
                break;
            case 1:
                final Intent bluetoothIntent = new Intent("android.settings.BLUETOOTH_SETTINGS");
                bluetoothIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.activity.startActivity(bluetoothIntent);
                activity.overridePendingTransition(0, 0);
                break;
            case 2:
                NfcAdapter nfcAdapter = this.activity.nfcAdapter;
                // There are three outcomes. No adapter means the device lacks NFC, and an adapter
                // that is off gets a prompt to enable it. Only an enabled adapter opens the NFC
                // panel.
                if (nfcAdapter == null || !nfcAdapter.isEnabled())
                {
                    if (nfcAdapter == null || nfcAdapter.isEnabled())
                    {
                        Toast.makeText(this.activity, "NFC is not supported", Toast.LENGTH_SHORT).show();
                        return;
                    } else
                    {
                        Toast.makeText(this.activity, "NFC is not Enabled.Need to Enable by the user.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else
                {
                    try
                    {
                        this.activity.startActivity(new Intent("android.settings.panel.action.NFC"));
                    } catch (Exception e)
                    {
                        Toast.makeText(this.activity, "Device Not Supported", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // This toast follows only a panel that opened.
                    Toast.makeText(this.activity, "NFC Available", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 3:
                // Fallback chain: the phone app's network screen, then data roaming settings, then
                // general settings. startActivity throws ActivityNotFoundException when nothing
                // handles the intent.
                try
                {
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.setClassName("com.android.phone", "com.android.phone.NetworkSetting");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.activity.startActivity(intent);
                    activity.overridePendingTransition(0, 0);
                } catch (Exception e)
                {
                    try
                    {
                        Intent intent = new Intent("android.settings.DATA_ROAMING_SETTINGS");
                        // Without NEW_TASK here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        this.activity.startActivity(intent);
                        activity.overridePendingTransition(0, 0);
                    } catch (Exception e2)
                    {
                        this.activity.startActivity(new Intent("android.settings.SETTINGS"), null);
                        activity.overridePendingTransition(0, 0);
                    }
                }
                return;
            case 4:
                try
                {
                    Intent intent = new Intent("android.intent.action.MAIN", null);
                    intent.addCategory("android.intent.category.LAUNCHER");
                    // Targets the Settings app's tether screen by component. If that component is
                    // absent, general settings open instead.
                    intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.TetherSettings"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.activity.startActivity(intent);
                    activity.overridePendingTransition(0, 0);
                } catch (Exception e)
                {
                    this.activity.startActivity(new Intent("android.settings.SETTINGS"), null);
                    activity.overridePendingTransition(0, 0);
                }
                return;
            case 5:
                // A failure here is swallowed, and the click then does nothing visible.
                try
                {
                    Intent intent = new Intent("android.settings.SETTINGS", null);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.activity.startActivity(intent);
                    activity.overridePendingTransition(0, 0);
                } catch (Exception e)
                {
                }
                return;
            case 6:
            {
                Intent intent = new Intent(activity, NotificationSettingAct.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                break;
            }
            case 7:
                this.activity.startActivity(new Intent(this.activity, WallpapersAct.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION));
                break;
            case 8:
                try
                {
                    Intent soundIntent = new Intent("android.settings.SOUND_SETTINGS");
                    soundIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.activity.startActivity(soundIntent);
                    activity.overridePendingTransition(0, 0);
                } catch (Exception e)
                {
                    Toast.makeText(this.activity.getApplicationContext(), "Device not using zen mode", Toast.LENGTH_LONG).show();
                }
                break;
            case 9:
                try
                {
                    Intent intent = new Intent("android.settings.ZEN_MODE_PRIORITY_SETTINGS");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.activity.startActivity(intent);
                    activity.overridePendingTransition(0, 0);
                } catch (android.content.ActivityNotFoundException e)
                {
                    Toast.makeText(this.activity.getApplicationContext(), "Device not using zen mode", Toast.LENGTH_LONG).show();
                }
                return;
            case 10:
                try
                {
                    Intent wellbeingIntent = new Intent("android.settings.SETTINGS");
                    wellbeingIntent.setClassName("com.google.android.apps.wellbeing", "com.google.android.apps.wellbeing.settings.TopLevelSettingsActivity");
                    wellbeingIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.activity.startActivity(wellbeingIntent);
                } catch (Exception e)
                {
                    Toast.makeText(this.activity, "Device Not Supported", Toast.LENGTH_LONG).show();
                }
                break;
            case 11:
                this.activity.startActivity(new Intent(this.activity, ControlCentreWidgetAct.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case 12:
                // Both READ_CONTACTS and GET_ACCOUNTS are required before any account flow;
                // missing either shows the permission panel instead.
                if (ContextCompat.checkSelfPermission(this.activity, "android.permission.READ_CONTACTS") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this.activity, "android.permission.GET_ACCOUNTS") != PackageManager.PERMISSION_GRANTED)
                {
                    activity.permissionPanel.setVisibility(View.VISIBLE);
                    return;
                } else if (this.activity.userName == null)
                {
                    // With no stored userName, signing out first makes Google Sign-In show the
                    // account chooser rather than reuse the last account.
                    GoogleSignIn.getClient(this.activity, this.activity.gso).signOut();
                    Intent signInIntent = this.activity.mGoogleSignInClient.getSignInIntent();
                    this.activity.nextActivitySettingResultLauncher.launch(signInIntent);
                    return;
                } else {
                    this.activity.startActivity(new Intent(this.activity, SettingsAccountAct.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    return;
                }
            case 13:
                try
                {
                    Intent intent = new Intent("android.settings.DEVICE_INFO_SETTINGS");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.activity.startActivity(intent);
                } catch (Exception ex)
                {
                    Toast.makeText(this.activity, "Device Not Supported", Toast.LENGTH_LONG).show();
                }
                break;
            case 14:
                try
                {
                    Intent findDeviceIntent = new Intent("android.settings.SETTINGS");
                    findDeviceIntent.setClassName("com.google.android.gms", "com.google.android.gms.mdm.settings.FindMyDeviceSettingsActivity");
                    findDeviceIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.activity.startActivity(findDeviceIntent);
                } catch (Exception e)
                {
                    Toast.makeText(this.activity, "Device Not Supported", Toast.LENGTH_LONG).show();
                }
                return;
            case 15:
                try
                {
                    Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.activity.startActivity(intent);
                } catch (Exception ex)
                {
                    Toast.makeText(this.activity, "Device Not Supported", Toast.LENGTH_LONG).show();
                }
                return;
            case 16:
                try
                {
                    Intent intent = new Intent("android.settings.DISPLAY_SETTINGS");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.activity.startActivity(intent);
                    return;
                } catch (Exception ex)
                {
                    Toast.makeText(this.activity, "Device Not Supported", Toast.LENGTH_LONG).show();
                }
                break;
            case 17:
                try
                {
                    Intent voiceIntent = new Intent();
                    voiceIntent.setAction("android.intent.action.VOICE_ASSIST");
                    voiceIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.activity.startActivity(voiceIntent);
                } catch (Exception e)
                {
                    Toast.makeText(this.activity, "Device Not Supported", Toast.LENGTH_LONG).show();
                }
                break;
            case 18:
                // The check screen opens only when a passcode is stored; with none, only a toast
                // appears.
                String passcode = this.activity.passcodePrefs.getString("passcodeValue", null);
                if (passcode != null)
                {
                    Intent intent = new Intent(this.activity, SetPasscodeAct.class);
                    intent.putExtra("isForCheck", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.activity.startActivity(intent);
                } else
                {
                    Toast.makeText(this.activity, "FaceIDPasscode", Toast.LENGTH_SHORT).show();
                }
                break;
            case 19:
                this.activity.startActivity(new Intent(this.activity, SOSSettingsAct.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case 20:
                try
                {
                    Intent batteryIntent = new Intent("android.settings.BATTERY_SAVER_SETTINGS");
                    batteryIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.activity.startActivity(batteryIntent);
                } catch (Exception e)
                {
                    Toast.makeText(this.activity, "Device Not Supported", Toast.LENGTH_LONG).show();
                }
                break;
            case 21:
                try
                {
                    Intent securityIntent = new Intent("android.settings.SECURITY_SETTINGS");
                    securityIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.activity.startActivity(securityIntent);
                } catch (Exception e)
                {
                    Toast.makeText(this.activity, "Device Not Supported", Toast.LENGTH_LONG).show();
                }
                return;
            case 22: // close settings
                this.activity.finish();
                break;
            case 23:
            {
                Intent intent = new Intent("android.settings.HOME_SETTINGS");
                // This screen is finished right after starting the home settings.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                this.activity.startActivity(intent);
                this.activity.finish();
                break;
            }
            case 24: // exit
                // Ends the whole process, not just this activity.
                System.exit(0);
                return;
            case 25:
                if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_CONTACTS") != PackageManager.PERMISSION_GRANTED) {
                    // Asks for READ_CONTACTS first (request code 1212) and for GET_ACCOUNTS (code
                    // 121) only once contacts is granted. One click raises at most one prompt, so
                    // a second click is needed for the second permission.
                    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_CONTACTS"}, 1212);
                } else {
                    com.facebook.internal.j_2.c("PermissionGranted-READ_CONTACTS Yes");
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.GET_ACCOUNTS") != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.GET_ACCOUNTS"}, 121);
                    } else {
                        com.facebook.internal.j_2.c("PermissionGranted-GetAccounts Yes");
                    }
                }
                // The panel is hidden at once, whatever the user answers.
                activity.permissionPanel.setVisibility(View.GONE);
                return;

            case 26:
                // Passes false with key "account" and dismisses the panel without requesting
                // anything.
                android.support.v4.media.e_2.A(activity.settingsPrefs, "account", false);
                activity.permissionPanel.setVisibility(View.GONE);
                return;
            default:
                try
                {
                // Default case. A missing airplane mode screen is ignored with no message.
                Intent airplaneIntent = new Intent("android.settings.AIRPLANE_MODE_SETTINGS");
                airplaneIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.activity.startActivity(airplaneIntent);
                activity.overridePendingTransition(0, 0);
                } catch (android.content.ActivityNotFoundException e)
                {
                }
                return;
            }
            }
}
