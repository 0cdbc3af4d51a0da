/*
 * Tests the settings screen whose switches choose which home-screen parts are shown. Each choice
 * is a boolean in the "AppMySettings" preferences under keys such as "weather" and "calendar", and
 * an unset key shows as on. A click flips the value, swaps the switch image and sets the home
 * screen's static refresh flag. A second test checks that the screen can be created and destroyed
 * when no telephony service exists.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

@RunWith(RobolectricTestRunner.class)
public class ControlCentreWidgetActTest {
    /** A switch turns its part off (and on again), shows it, stores it and has the home screen refresh its widgets. */
    @Test
    public void switchesStoreWhichPartsTheLauncherShows() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("AppMySettings", Context.MODE_PRIVATE);
        // Calendar is stored as false before the screen is built, so its switch must start off
        // while the unset weather switch starts on.
        prefs.edit().putBoolean("calendar", false).apply();
        ControlCentreWidgetAct act = Robolectric.buildActivity(ControlCentreWidgetAct.class).setup().get();
        assertEquals(R.mipmap.switch_on, shadowOf(act.weatherSwitch.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.switch_off, shadowOf(act.calendarSwitch.getDrawable()).getCreatedFromResId());
        // The static flag is cleared first so the next assertion proves this click set it.
        IOSLauncherMainAct.refreshWidgetsPending = false;
        act.weatherSwitch.performClick();
        // Weather goes from unset (shown as on) to a stored false.
        assertFalse(prefs.getBoolean("weather", true));
        assertEquals(R.mipmap.switch_off, shadowOf(act.weatherSwitch.getDrawable()).getCreatedFromResId());
        assertTrue(IOSLauncherMainAct.refreshWidgetsPending);
        act.calendarSwitch.performClick();
        // Calendar goes from false to true.
        assertTrue(prefs.getBoolean("calendar", false));
    }

    /** With no telephony service nothing is registered, and leaving the screen still works. */
    @Test
    public void closesWithoutTelephony() {
        // Built without setup, so the activity is not yet created and the service can be removed
        // from its base context before onCreate looks it up.
        ActivityController<ControlCentreWidgetAct> controller = Robolectric.buildActivity(ControlCentreWidgetAct.class);
        ((ShadowContextImpl) Shadow.extract(controller.get().getBaseContext())).removeSystemService(Context.TELEPHONY_SERVICE);
        // Passing means neither creation nor destruction threw when the service lookup found
        // nothing.
        controller.setup().destroy();
        assertTrue(controller.get().isDestroyed());
    }
}
