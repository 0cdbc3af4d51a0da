/*
 * Checks the language picker on its splash path: Next stays invisible until a row is picked, then
 * Next stores the code in "NFC_pref", applies that locale to the activity's resources and opens
 * the onboarding screen.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageActTest {
    @Test
    public void choosingALanguageAndNextSavesItAndGoesOnToTheOnboarding() {
        // "SPLASH" selects the path that goes on to onboarding; the hub starts this screen with
        // "Setting" instead.
        Intent start = new Intent().putExtra("isFrom", "SPLASH");
        LanguageAct act = Robolectric.buildActivity(LanguageAct.class, start).setup().get();
        assertEquals(View.INVISIBLE, act.getBinding().nextText.getVisibility());

        RecyclerView list = act.getBinding().languageList;
        // A RecyclerView creates no view holders until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Position 2 is the row whose code is "fr", as the assertions below show.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(act.languageItems.get(2).selected);
        assertEquals(View.VISIBLE, act.getBinding().nextText.getVisibility());
        act.getBinding().nextText.performClick();

        assertEquals("fr", act.getSharedPreferences("NFC_pref", Context.MODE_PRIVATE).getString("select_language", null));
        // The locale of the activity's own configuration is updated at once, not only the stored
        // preference.
        assertEquals("fr", act.getResources().getConfiguration().getLocales().get(0).getLanguage());
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals("com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.onbordingscreen.OnBoardingAct",
                next.getComponent().getClassName());
        assertTrue(act.isFinishing());
    }
}
