/*
 * Tests setting and removing a passcode. type() presses the digit keys by view id; a new code is
 * asked for twice and stored in the "passcode" preferences only when both entries match, after
 * which the screen finishes. A screen started with hasPasscode removes the stored code once the
 * right one is typed. The last test hands the screen's telephony and antenna icon to a shared
 * check of signal updates at destroy.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SetPasscodeActTest {
    @Before
    public void playKeySounds() {
        // The shadow player needs MediaInfo for each data source it is given; this provider
        // supplies an empty one for any source so the key sounds can load.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /**
     * Maps each character to a key by c - '0', so "1357" clicks click1, click3, click5 and click7;
     * any non-digit falls outside the array and throws.
     */
    static void type(SetPasscodeAct act, String digits) {
        int[] keys = {R.id.click0, R.id.click1, R.id.click2, R.id.click3, R.id.click4, R.id.click5, R.id.click6, R.id.click7, R.id.click8, R.id.click9};
        for (char c : digits.toCharArray()) act.findViewById(keys[c - '0']).performClick();
    }

    @Test
    public void setsAFourDigitPasscodeAfterConfirmingIt() {
        SetPasscodeAct act = Robolectric.buildActivity(SetPasscodeAct.class).setup().get();
        // The four-digit option is chosen before typing, so four presses complete an entry.
        act.findViewById(R.id.passcodeOption).performClick();
        act.findViewById(R.id.selectedFour).performClick();
        type(act, "1357");
        assertEquals("Confirm your new passcode", ((TextView) act.findViewById(R.id.tvStepPasscode)).getText().toString());
        // A mismatched confirmation stores nothing.
        type(act, "1358");
        assertNull(act.prefs.getString("passcodeValue", null));
        // A matching confirmation stores the code and finishes the screen.
        type(act, "1357");
        assertEquals("1357", act.prefs.getString("passcodeValue", null));
        assertTrue(act.isFinishing());
    }

    @Test
    public void theRightPasscodeTurnsItOff() {
        // commit() writes at once, so the stored code is in place before the screen is created and
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("passcode", Context.MODE_PRIVATE).edit()
                .putString("passcodeValue", "2468").putBoolean("is6Digit", false).commit();
        SetPasscodeAct act = Robolectric.buildActivity(SetPasscodeAct.class,
                new android.content.Intent().putExtra("hasPasscode", true)).setup().get();
        // A wrong code leaves the stored one untouched.
        type(act, "2467");
        assertEquals("2468", act.prefs.getString("passcodeValue", null));
        type(act, "2468");
        // The right code removes it.
        assertNull(act.prefs.getString("passcodeValue", null));
    }

    @Test
    public void signalStopsWhenTheScreenIsDestroyed() {
        org.robolectric.android.controller.ActivityController<SetPasscodeAct> controller = Robolectric.buildActivity(SetPasscodeAct.class).setup();
        SettingsScreensTest.signalStopsAtDestroy(controller, controller.get().telephony, controller.get().antennaIcon);
    }
}
