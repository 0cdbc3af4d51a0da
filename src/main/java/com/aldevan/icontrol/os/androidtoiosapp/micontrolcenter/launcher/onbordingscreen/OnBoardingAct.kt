/*
 * Sets up the onboarding pager and tracks which page was shown before the current one. A
 * page-change callback updates previousPage on every selection. The ad-page observers read it to
 * choose which way to skip an ad page that has nothing to show.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.onbordingscreen

import android.os.Bundle

import androidx.viewpager2.widget.ViewPager2

import app.listeners.BaseActivity
import databinding.ActOnBoardingBinding

/**
 * Hosts the onboarding pages (OnboardingPagerAdapter): page 1, an ad page, page 2, an ad page,
 * page 3. The pages' buttons move the pager; page 3 goes on to the welcome screen.
 */
class OnBoardingAct : BaseActivity(), OnboardingListener {

    lateinit var binding: ActOnBoardingBinding

    /** The page shown before the current one, so that an ad page with no ad is passed the way the user goes. */
    var previousPage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActOnBoardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registered before the adapter, so it hears a page change before the page is resumed.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Starts at 0, the pager's first page, so the first change records 0 as the page left.
            var currentPage = 0
            override fun onPageSelected(position: Int) {
                // For example, moving from page 2 to page 1 sets previousPage to 2 and currentPage
                // to 1.
                previousPage = currentPage
                currentPage = position
            }
        })
        binding.viewPager.adapter = OnboardingPagerAdapter(this)
    }
}
