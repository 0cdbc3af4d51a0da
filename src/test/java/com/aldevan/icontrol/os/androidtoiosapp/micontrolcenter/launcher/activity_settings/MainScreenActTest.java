/*
 * Taps each hub button and checks the intent it starts: the language picker marked as coming from
 * settings, the control-centre widget settings, the notification listener settings, and a view
 * intent for the rating button that ignores a second tap straight after.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenActTest {
    @Test
    public void hubButtonsOpenTheirScreens() {
        MainScreenAct hub = Robolectric.buildActivity(MainScreenAct.class).setup().get();
        hub.binding.btnLanguage.performClick();
        Intent language = shadowOf(hub).getNextStartedActivity();
        assertEquals(LanguageAct.class.getName(), language.getComponent().getClassName());
        // The "Setting" extra tells LanguageAct it was opened from the hub rather than the splash
        // path.
        assertEquals("Setting", language.getStringExtra("isFrom"));

        hub.binding.btnControlCenter.performClick();
        // Compared by class name built from the package, so the expected component is
        // ControlCentreWidgetAct in the same package as the hub.
        assertEquals(MainScreenAct.class.getPackage().getName() + ".ControlCentreWidgetAct", shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        hub.binding.btnNotificationAccess.performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(hub).getNextStartedActivity().getAction());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the clock of a device that is up
        // Both taps happen at the same looper time, so only the first starts an activity.
        hub.binding.btnRate.performClick();
        hub.binding.btnRate.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(hub).getNextStartedActivity().getAction());
        assertNull(shadowOf(hub).getNextStartedActivity());
    }
}
