/*
 * Handles the Previous and Next buttons of OnBoardingFragment3. Position 0 asks the host
 * activity's pager to move back one page with a smooth scroll. Any other position logs the Next
 * event, starts InfoAct and finishes the host activity, with transition animations turned off.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.onbordingscreen

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.MyApplication
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.InfoAct

class OnBoardingNavigationClickListener(val fragment: OnBoardingFragment3, val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.apply {

            when (position) {
                0 -> {
                    OnBoardingFragment3.pageIndex.let {
                        this.listener?.let { listener ->
                            val act = listener as OnBoardingAct
                            // Casts the listener to OnBoardingAct, so a different listener type
                            // throws ClassCastException; a null listener makes the click do
                            // nothing.
                            act.binding.viewPager.setCurrentItem(act.binding.viewPager.currentItem - 1, true)
                        }
                    }
                }

                else -> {

                    OnBoardingFragment3.pageIndex.let {

                        MyApplication.instance!!.logAnalyticsEvent(Bundle(), "onboarding_3_click_next")

                        Log.e("EventRegister", "OnBordingActivity --> StartFragment_3 --> onCreateView --> tvNext --> onCLick --> onboarding_3_click_next")
                        // The new activity is started before the host finishes;
                        // overridePendingTransition(0, 0) then turns off both animations for that
                        // switch.
                        startActivity(Intent(this.context, InfoAct::class.java))
                        requireActivity().finish()
                        requireActivity().overridePendingTransition(0, 0)
                    }
                }
            }

        }
    }

}
