/*
 * Shows the first onboarding page and picks its analytics event and the shared ad state it watches
 * from a stored first-visit flag, then wires the Next button with that same flag. onAttach must
 * succeed first, because it throws unless the host implements OnboardingListener. onCreateView
 * registers observers on shared LiveData in MyApplication for the view's lifetime. onResume runs
 * only while MyApplication.enabled is false: it either starts a native ad load or hides the ad
 * views, depending on a remote string flag.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.onbordingscreen

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

import com.facebook.RemoteFlags
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.MyApplication
import com.aldevan.os.androidtoiosapp.micontrolcenter.R

import app.ads3.SettingsHelper
import app.listeners.ObserverAdapter
import app.controller.AdController
import databinding.OnboardingFrag1Binding

class OnBoardingFragment1 : Fragment() {

    companion object {
        const val pageIndex = 0
    }

    var listener: OnboardingListener? = null

    /**
     * Set in onCreateView and read with !!, so any use before the view is inflated throws a
     * NullPointerException.
     */
    var binding: OnboardingFrag1Binding? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnboardingListener) {
            // Set the NextPageListener for this fragment
            listener = context
        } else {
            // Attaching to any host that is not an OnboardingListener fails here, so the page
            // never runs with an unsupported host.
            throw RuntimeException("$context must implement OnNextPageListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater and no parent container, so the
        // parameters passed to this method are not used.
        binding = OnboardingFrag1Binding.inflate(layoutInflater)
        val v = binding!!.root

        // A missing key reads as true, so a user with no stored value takes the first-visit
        // branch; this page only reads the key.
        val isFirstTime = SettingsHelper(requireContext()).getBoolean("user_enter_first_time_in_on_boarding",true)

        when (isFirstTime) {

            true -> {
                MyApplication.instance!!.logAnalyticsEvent(Bundle(), "onboarding_view_1_1")

                Log.e("EventRegister", "OnBordingActivity --> StartFragment_1 --> onCreateView --> onboarding_view_1_1")

                // The observer is bound to viewLifecycleOwner, so it is removed when this view is
                // destroyed; the first-visit path watches interstitialState, the other path
                // watches nativeAdState.
                MyApplication.interstitialState.observe(viewLifecycleOwner, ObserverAdapter(2, OnboardingAdObserver(this, 0)))
            }

            false -> {
                MyApplication.instance!!.logAnalyticsEvent(Bundle(), "onboarding_view_1_2")

                Log.e("EventRegister", "OnBordingActivity --> StartFragment_1 --> onCreateView --> onboarding_view_1_2")
                MyApplication.nativeAdState.observe(viewLifecycleOwner, ObserverAdapter(2, OnboardingAdObserver(this, 1)))
            }
        }

        // The click handler receives the same isFirstTime value that chose the branch above.
        binding!!.btnNext.setOnClickListener(NextPageClickListener(this, isFirstTime))
        return v
    }

    override fun onResume() {
        super.onResume()
        if(!MyApplication.enabled){

            // Each resume on this path puts a new, value-less LiveData into the shared field
            // before any load starts.
            MyApplication.nativeAdState = MutableLiveData()

            // The default is "0", so a missing remote value takes the else branch and no ad is
            // requested.
            if (RemoteFlags.getInstance(requireContext()).getString("native_on_boarding_1_2", "0") != "0") {
                AdController.getInstance().loadNativeAd(
                    requireActivity(),
                    MyApplication.nativeOnboarding12Id,
                    R.layout.native_large,
                    NativeAdLoadCallback(this)
                )
            } else {
                // Both the native ad container and the included layout are hidden, so no empty ad
                // space is left.
                binding!!.apply {
                    layoutAdNative.visibility = View.GONE
                    layouinclude.root.visibility = View.GONE
                }
            }
        }
    }
}
