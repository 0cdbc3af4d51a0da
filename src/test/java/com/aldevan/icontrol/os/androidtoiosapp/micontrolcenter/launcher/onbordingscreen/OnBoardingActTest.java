/*
 * One test walks through the ViewPager2 onboarding using each page fragment's Next and Previous
 * buttons. Next goes from page 0 to 2 to 4, skipping pages 1 and 3, and Previous on page 4 returns
 * to 2. The first Next also clears the first-time flag in the "NFC_pref" preferences. Next on the
 * last page starts InfoAct and finishes the activity.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.onbordingscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.InfoAct;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingActTest {
    private static void idle() {
        // Two seconds of looper time let page changes and posted fragment work settle before the
        // test reads the pager.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static Fragment page(OnBoardingAct act) {
        // The fragment adapter behind ViewPager2 tags each page "f" followed by its item id, which
        // here is looked up by the current position.
        return act.getSupportFragmentManager().findFragmentByTag("f" + act.binding.viewPager.getCurrentItem());
    }

    @Test
    public void nextOnEachPagePassesTheEmptyAdPagesAndEndsAtTheWelcome() {
        OnBoardingAct act = Robolectric.buildActivity(OnBoardingAct.class).setup().get();
        idle();
        ViewPager2 pager = act.binding.viewPager;
        assertEquals(0, pager.getCurrentItem());

        ((OnBoardingFragment1) page(act)).getBinding().btnNext.performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());
        // The default of true means this passes only if the first Next stored false.
        assertFalse(act.getSharedPreferences("NFC_pref", 0).getBoolean("user_enter_first_time_in_on_boarding", true));

        ((OnBoardingFragment2) page(act)).getBinding().btnNext.performClick();
        idle();
        assertEquals(4, pager.getCurrentItem());

        ((OnBoardingFragment3) page(act)).getBinding().btnPrevious.performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());
        // The test returns to page 4 by setting it directly, without animation, rather than with
        // another Next.
        pager.setCurrentItem(4, false);
        idle();
        assertEquals(4, pager.getCurrentItem());

        ((OnBoardingFragment3) page(act)).getBinding().btnNext.performClick();
        // Next on the last page ends the onboarding by opening InfoAct.
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(InfoAct.class.getName(), next.getComponent().getClassName());
        assertTrue(act.isFinishing());
    }
}
