/*
 * One test covers the splash screen when no ad arrives. It sets ANDROID_ID, runs the splash, and
 * advances the main looper past its delay. Then it checks that the banner container is empty, the
 * shimmer placeholder is hidden, and LanguageAct was started with "isFrom" set to "SPLASH" while
 * the splash finishes.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActTest {
    @Test
    public void splashShowsTheBannerSlotEmptyAndGoesOnToTheLanguageScreenWhenNoAdComes() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a7e21b04d68");
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        // The extra 1000 ms beyond getSplashDelayMillis makes sure every task posted with a delay
        // up to then has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(splash.getSplashDelayMillis() + 1000));
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.banner_container)).getChildCount());
        assertEquals(View.GONE, splash.findViewById(R.id.shimmer_container_banner).getVisibility());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LanguageAct.class.getName(), next.getComponent().getClassName());
        assertEquals("SPLASH", next.getStringExtra("isFrom"));
        assertTrue(splash.isFinishing());
    }
}
