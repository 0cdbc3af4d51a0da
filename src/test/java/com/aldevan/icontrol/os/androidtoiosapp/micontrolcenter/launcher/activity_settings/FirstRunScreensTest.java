/*
 * Covers the first-run screens. HelloActivity shows a setting-up message, becomes tappable after a
 * delay, and on a tap records that it was seen and hands off to PermissionsAct. MainScreenAct's
 * location permission result either offers the app's settings page after a denial or goes on to
 * the weather details after a grant.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FirstRunScreensTest {

    @Test
    public void helloSetsUpThenATapOpensTheHub() {
        HelloActivity hello = Robolectric.buildActivity(HelloActivity.class).setup().get();
        // Idling runs only tasks due now, not the delayed step, so the screen still reads "Setting
        // Up..." and ignores taps.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Setting Up...", hello.binding.statusText.getText().toString());
        assertFalse(hello.binding.container.isClickable());

        // Advancing the looper clock by five seconds runs the delayed step that changes the text
        // and enables the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("Tap on screen to start explore Launcher OS", hello.binding.statusText.getText().toString());
        assertTrue(hello.binding.container.isClickable());

        hello.binding.container.performClick();
        Intent next = shadowOf(hello).getNextStartedActivity();
        assertEquals(PermissionsAct.class.getName(), next.getComponent().getClassName());
        assertTrue(hello.isFinishing());
        // This is the same flag InfoActTest sets to send Get Started straight to the hub.
        assertTrue(hello.getSharedPreferences("NFC_pref", 0).getBoolean("is_hello_screen_open", false));
    }

    @Test
    public void deniedLocationOffersTheAppSettings() {
        MainScreenAct hub = Robolectric.buildActivity(MainScreenAct.class).setup().get();
        // The callback is called directly with a denial, as the system would deliver it after a
        // refused prompt.
        hub.onRequestPermissionsResult(1001, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the button click before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(hub).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data is this app's package: URI, so the settings screen opens on this app's details.
        assertEquals("package:" + hub.getPackageName(), settings.getDataString());
    }

    @Test
    public void grantedLocationGoesOnToTheWeather() {
        MainScreenAct hub = Robolectric.buildActivity(MainScreenAct.class).setup().get();
        hub.onRequestPermissionsResult(1001, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.wetherdetails.ShowWeatherDetailsAct",
                shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        // The deferred action is cleared to 0 once the weather details have been started.
        assertEquals(0, hub.pendingAction);
    }
}
