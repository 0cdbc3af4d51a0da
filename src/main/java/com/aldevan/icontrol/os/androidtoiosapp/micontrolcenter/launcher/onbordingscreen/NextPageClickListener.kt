/*
 * Handles page 1's Next. It logs the analytics event, stores user_enter_first_time_in_on_boarding
 * as false through SettingsHelper on a first visit, and moves the host pager one page on.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.onbordingscreen

import android.os.Bundle
import android.util.Log
import android.view.View

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.MyApplication

import app.ads3.SettingsHelper

/**
 * Page 1's Next: logs the tap, marks the onboarding as seen on a first visit (the splash then
 * preloads the returning user's ad) and goes on to the next page.
 */
class NextPageClickListener(val fragment: OnBoardingFragment1, val isFirstTime: Boolean) : View.OnClickListener {
    override fun onClick(v: View) {
        MyApplication.instance!!.logAnalyticsEvent(Bundle(), "onboarding_1_click_next")
        Log.e("EventRegister", "OnBordingActivity --> StartFragment_1 --> btnNext --> onClick --> onboarding_1_click_next")
        // isFirstTime is fixed when the listener is made, so a page built on a first visit writes
        // the flag on every tap.
        if (isFirstTime) {
            SettingsHelper(fragment.requireContext()).putBoolean("user_enter_first_time_in_on_boarding", false)
        }
        // The fragment's listener must be the OnBoardingAct; any other host makes the cast throw.
        val act = fragment.listener as OnBoardingAct
        act.binding.viewPager.currentItem = act.binding.viewPager.currentItem + 1
    }
}
