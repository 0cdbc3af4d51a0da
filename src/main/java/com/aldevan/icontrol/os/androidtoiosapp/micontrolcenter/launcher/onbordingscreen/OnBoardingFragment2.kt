/*
 * Shows the second onboarding page: it logs a view event and picks between a hand animation and
 * the native ad area from a remote flag. It loads the page's GIF with Glide and, only when
 * MyApplication.onboardingState exists, observes it for the view's lifetime. It also sets the Next
 * button's click handler.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.onbordingscreen

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.facebook.RemoteFlags
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.MyApplication
import com.aldevan.os.androidtoiosapp.micontrolcenter.R

import databinding.OnboardingFrag2Binding
import app.listeners.BranchLambda
import app.listeners.ObserverAdapter

class OnBoardingFragment2 : Fragment() {

    companion object {
        const val pageIndex = 0
    }

    var listener: OnboardingListener? = null

    /**
     * lateinit, so reading it before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var binding: OnboardingFrag2Binding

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

        binding = OnboardingFrag2Binding.inflate(layoutInflater)

        val v = binding.root
        MyApplication.instance!!.logAnalyticsEvent(Bundle(), "onboarding_2_view")

        Log.e("EventRegister", "OnBordingActivity --> StartFragment_2 --> onCreateView --> onboarding_2_view")

        // Any value other than "0" hides the ad area and plays the hand animation; "0", which is
        // also the default when the key is missing, hides the animation container and keeps the ad
        // area visible.
        if(RemoteFlags.getInstance(requireContext()).getString("native_full_onboarding","0")!="0"){
            binding.layoutAdNative.visibility=View.GONE
            binding.animationView.setAnimation(R.raw.hand_anim)
        }
        else{
            binding.llHandAnimation.visibility = View.GONE
        }

        // Glide loads the drawable asynchronously into imageView and follows this fragment's
        // context.
        Glide.with(requireContext()).load(R.drawable.onborading_two_main_gif).into(binding.imageView)

        // ?.apply skips observing entirely when onboardingState is null; inside apply, this is the
        // LiveData, so the fragment must be named as this@OnBoardingFragment2.
        MyApplication.onboardingState?.apply {
            Log.e("OnBoardingFrag2", "onBordingNativeAd2-notnull")
            this.observe(viewLifecycleOwner, ObserverAdapter(3, BranchLambda(this@OnBoardingFragment2, 1)))
        }

        binding.btnNext.setOnClickListener(com.applovin.mediation.nativeAds.OnboardingNextClickListener(this, 8))
        return v
    }
}
