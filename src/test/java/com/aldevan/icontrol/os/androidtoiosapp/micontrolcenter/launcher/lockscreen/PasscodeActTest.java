/*
 * Tests type on PasscodeAct's keypad and check four things: unlocking, the emergency dialer,
 * device locking when the screen is left, and the release of key-sound players, receivers and the
 * signal listener. setUp makes IOSAdminReceiver the active device admin and places the policy
 * manager and component in DeviceAdminManager's static fields. It also saves the four-digit
 * passcode 4321 with is6Digit false, so every test starts from the same state. type maps each
 * digit character to its keypad button.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.media.MediaPlayer;
import android.telephony.TelephonyManager;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.services.IOSAdminReceiver;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

import app.lockscreen.DeviceAdminManager;
import app.lockscreen.PasscodeStatusReceiver;

@RunWith(RobolectricTestRunner.class)
public class PasscodeActTest {
    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Gives every data source an empty MediaInfo, so the shadow player accepts the key-press
        // sounds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName admin = new ComponentName(app, IOSAdminReceiver.class);
        shadowOf(dpm).setActiveAdmin(admin);
        // These are static fields, so they are set again before every test.
        DeviceAdminManager.devicePolicyManager = dpm;
        DeviceAdminManager.componentName = admin;
        app.getSharedPreferences("passcode", Context.MODE_PRIVATE).edit()
                .putString("passcodeValue", "4321").putBoolean("is6Digit", false).commit();
    }

    static void type(PasscodeAct act, String digits) {
        int[] keys = {R.id.num0, R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5, R.id.num6, R.id.num7, R.id.num8, R.id.num9};
        // c - '0' turns a digit character into an index from 0 to 9; any other character would
        // fall outside the array.
        for (char c : digits.toCharArray()) act.findViewById(keys[c - '0']).performClick();
    }

    @Test
    public void aWrongPasscodeIsRefusedAndTheRightOneUnlocks() {
        PasscodeAct act = Robolectric.buildActivity(PasscodeAct.class).setup().get();
        // A wrong fourth digit completes the entry, and the screen rejects it and clears it back
        // to an empty string.
        type(act, "4322");
        assertFalse(act.unlocked);
        assertEquals("", act.enteredPasscode);
        type(act, "4321");
        assertTrue(act.unlocked);
        // The screen finishes only after a delay, so 500 ms of looper time is run first.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(act.isFinishing());
    }

    @Test
    public void theEmergencyKeyOpensTheDialerWithoutTheCallPermission() {
        PasscodeAct act = Robolectric.buildActivity(PasscodeAct.class).setup().get();
        // ACTION_DIAL with tel:911 only opens the dialer, so no CALL_PHONE permission is needed.
        act.findViewById(R.id.callEMG).performClick();
        android.content.Intent dial = shadowOf(act).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:911", dial.getDataString());
    }

    @Test
    public void leavingWithoutThePasscodeLocksTheDevice() {
        // Pausing before a correct entry must mark the device locked and set needPasscodeActivity
        // in the passcode preferences.
        Robolectric.buildActivity(PasscodeAct.class).setup().pause();
        assertTrue(DeviceAdminManager.getInstance().locked);
        assertTrue(app.getSharedPreferences("passcode", Context.MODE_PRIVATE).getBoolean("needPasscodeActivity", false));
    }

    @Test
    public void aWrongSixDigitPasscodeIsRefusedAndTheRightOneUnlocks() {
        // Switches to a six-digit passcode, so a wrong sixth digit, not the fourth, completes the
        // entry.
        app.getSharedPreferences("passcode", Context.MODE_PRIVATE).edit()
                .putString("passcodeValue", "135790").putBoolean("is6Digit", true).commit();
        PasscodeAct act = Robolectric.buildActivity(PasscodeAct.class).setup().get();
        type(act, "135791");
        assertFalse(act.unlocked);
        assertEquals("", act.enteredPasscode);
        type(act, "135790");
        assertTrue(act.unlocked);
    }

    @Test
    public void eachKeySoundReleasesTheLastAndClosingReleasesItsReceiversAndListener() {
        ActivityController<PasscodeAct> controller = Robolectric.buildActivity(PasscodeAct.class).setup();
        PasscodeAct act = controller.get();
        type(act, "4");
        // Holds the player for the first key. The next key creates a new player, and this one must
        // then have been released, which is its END state.
        MediaPlayer first = act.keypressPlayer;
        type(act, "3");
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

        // After destroy, the last player is released, no PasscodeStatusReceiver is left registered
        // and no telephony events are still listened for.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(act.keypressPlayer).getState());
        for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse(receiver.broadcastReceiver instanceof PasscodeStatusReceiver);
        }
        assertEquals(0, shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).getEventFlags());
    }
}
