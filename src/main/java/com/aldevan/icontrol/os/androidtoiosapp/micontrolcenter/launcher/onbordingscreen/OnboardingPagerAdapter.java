/*
 * Feeds a ViewPager2 five onboarding pages, with full-screen ad pages after the first and second
 * content pages; the fragment instances are built once per adapter and reused.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.onbordingscreen;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class OnboardingPagerAdapter extends FragmentStateAdapter {

    public final ArrayList fragments = CollectionsKt.arrayListOf(new OnBoardingFragment1(), new OnBoardingFullScreenAdFragment(), new OnBoardingFragment2(), new OnBoardingSecondFullScreenAdFragment(), new OnBoardingFragment3());


    public OnboardingPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public final Fragment createFragment(int position) {
        // Returns the same prebuilt instance on every call, and a position of 5 or more throws
        // IndexOutOfBoundsException from ArrayList.get.
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public final int getItemCount() {
        return 5;
    }
}
