/*
 * Supplies a fixed three-page onboarding sequence to a ViewPager2, building a new page fragment
 * each time the pager asks for a position.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.onbordingscreen;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class OnboardingFragmentAdapter extends FragmentStateAdapter {

    protected OnboardingFragmentAdapter() {
        super((Fragment) null);
    }

    @Override
    public final Fragment createFragment(int position) {
        // Positions outside 0 to 2 fall back to the first page, so changing the page count here
        // must be matched in getItemCount.
        switch (position) {
            case 0:
                return new OnBoardingFragment1();
            case 1:
                return new OnBoardingFragment2();
            case 2:
                return new OnBoardingFragment3();
            default:
                return new OnBoardingFragment1();
        }
    }

    @Override
    public final int getItemCount() {
        return 3;
    }
}
