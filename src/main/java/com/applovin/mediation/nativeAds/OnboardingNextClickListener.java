/*
 * A click listener switched on kind. Only kind 8 does anything, and it treats target as page 2's
 * fragment. The tap logs onboarding_2_click_next and moves the onboarding pager one page on.
 */
package com.applovin.mediation.nativeAds;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.MyApplication;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.onbordingscreen.OnBoardingAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.onbordingscreen.OnBoardingFragment2;

/** Kind 8: page 2's Next logs the tap and goes on to the next page. */
public final class OnboardingNextClickListener implements View.OnClickListener {
    private final Object target;
    private final int kind;

    public OnboardingNextClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any other kind ignores the tap.
        if (kind == 8) {
            // For kind 8, target must be an OnBoardingFragment2, or the cast throws.
            OnBoardingFragment2 fragment = (OnBoardingFragment2) target;
            MyApplication.instance.logAnalyticsEvent(new Bundle(), "onboarding_2_click_next");
            Log.e("EventRegister", "OnBordingActivity --> StartFragment_2 --> btnNext --> onClick --> onboarding_2_click_next");
            // requireActivity throws if the fragment is detached, and the host must be
            // OnBoardingAct for the cast to succeed.
            ViewPager2 pager = ((OnBoardingAct) fragment.requireActivity()).binding.viewPager;
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        }
    }
}
