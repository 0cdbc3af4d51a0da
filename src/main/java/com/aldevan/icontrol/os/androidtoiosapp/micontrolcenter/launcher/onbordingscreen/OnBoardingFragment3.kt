/*
 * Shows the third onboarding page: it logs a view event and loads one of two native ads, chosen by
 * a stored first-visit flag and then by a remote flag for that branch. With the remote flag at
 * "0", no ad is loaded and languageState is set to null directly. In either case the page observes
 * languageState for its view's lifetime. Previous and Next share one click-listener class,
 * separated by position 0 or 1.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.onbordingscreen

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.facebook.RemoteFlags
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.MyApplication
import com.aldevan.os.androidtoiosapp.micontrolcenter.R

import app.ads3.SettingsHelper
import app.listeners.AdLiveDataCallback
import app.listeners.BranchLambda
import app.listeners.ObserverAdapter
import app.controller.AdController
import databinding.OnboardingFrag3Binding

class OnBoardingFragment3 : Fragment() {

    companion object {
        const val pageIndex = 0
    }

    var listener: OnboardingListener? = null
    var binding: OnboardingFrag3Binding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnboardingListener) {
            // Set the NextPageListener for this fragment
            listener = context
        } else {
            throw RuntimeException("$context must implement OnNextPageListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OnboardingFrag3Binding.inflate(layoutInflater)

        MyApplication.instance!!.logAnalyticsEvent(Bundle(), "onboarding_3_view")

        Log.e("EventRegister", "OnBordingActivity --> StartFragment_3 --> onCreateView --> onboarding_3_view")

        // A missing key reads as true, so a user with no stored value gets the nativeWelcome1Id
        // request.
        when (SettingsHelper(requireContext()).getBoolean("user_enter_first_time_in_welcome",true)) {

            true -> {

                if (RemoteFlags.getInstance(context).getString("native_welcome_1","0")!="0") {
                    AdController.getInstance().loadNativeAd(
                        activity,
                        MyApplication.nativeWelcome1Id,
                        R.layout.native_large,
                        AdLiveDataCallback(8)
                    )
                }
                else {
                    // Setting null right away gives the observer registered below a value even
                    // though no ad load was started; setValue needs the main thread, and
                    // onCreateView runs there.
                    MyApplication.languageState.value = null
                }
            }

            false -> {
                if (RemoteFlags.getInstance(context).getString("native_welcome_2","0")!="0") {
                    AdController.getInstance().loadNativeAd(
                        activity,
                        MyApplication.nativeWelcome2Id,
                        R.layout.native_large,
                        AdLiveDataCallback(9)
                    )
                }
                else {
                    MyApplication.languageState.value = null
                }
            }
        }

        // The owner is this fragment's view, so the observer goes when the view is destroyed.
        MyApplication.languageState.observe(viewLifecycleOwner, ObserverAdapter(4, BranchLambda(this, 2)))

        // Position 0 makes the listener move the host pager back one page.
        binding!!.btnPrevious.setOnClickListener(OnBoardingNavigationClickListener(this,0))

        // Any position other than 0 makes the listener log the Next event and leave onboarding for
        // InfoAct.
        binding!!.btnNext.setOnClickListener(OnBoardingNavigationClickListener(this,1))

        return binding!!.root
    }

    /**
     * Adds nothing beyond the superclass's resume.
     */
    override fun onResume() {
        super.onResume()
    }
}
