/*
 * Checks the welcome screen. Get Started opens HelloActivity the first time and MainScreenAct once
 * the hello screen has been seen, and the privacy link ignores a second tap that comes too soon.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoActTest {
    @Test
    public void getStartedOpensTheSetUpFirstAndTheHubOnceItWasSeen() {
        InfoAct info = Robolectric.buildActivity(InfoAct.class).setup().get();
        info.binding.btnGetStart.performClick();
        assertEquals(HelloActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertTrue(info.isFinishing());
        // The first tap also stores false for the first-time flag and finishes the screen.
        assertFalse(info.prefs.getBoolean("user_enter_first_time_in_welcome", true));

        // Sets the flag a finished hello screen leaves, then builds a fresh screen that reads it.
        info.prefs.putBoolean("is_hello_screen_open", true);
        InfoAct again = Robolectric.buildActivity(InfoAct.class).setup().get();
        again.binding.btnGetStart.performClick();
        assertEquals(MainScreenAct.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyLinkOpensThePolicyOncePerSecond() {
        InfoAct info = Robolectric.buildActivity(InfoAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the clock of a device that is up
        // Both taps happen at the same looper time, so the second falls inside the one-second
        // window and starts nothing.
        info.binding.tvPrivacy.performClick();
        info.binding.tvPrivacy.performClick();
        Intent policy = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://policy.example/home", policy.getDataString());
        // Only the first tap recorded an intent.
        assertEquals(null, shadowOf(info).getNextStartedActivity());
    }
}
