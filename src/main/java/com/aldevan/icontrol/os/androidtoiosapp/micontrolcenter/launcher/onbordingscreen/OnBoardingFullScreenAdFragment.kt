/*
 * Hosts a full-screen ad layout as an onboarding page. After the view is created, it runs
 * TaskRunnable(this, 14) through the activity's UI-thread helper, and per the proceed comment that
 * leads to FullScreenAdLifecycleObserver being registered on this fragment's lifecycle. Every
 * resume sets AppOpenManager.d().m to false, and resumedOnce records that the first resume has
 * happened.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.onbordingscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ads.qtonz.admob.AppOpenManager

import adbinding.FullScreenAdBinding
import app.ads.TaskRunnable

class OnBoardingFullScreenAdFragment : OnboardingFragment() {

    companion object {
        const val pageIndex = 0
    }

    var binding: FullScreenAdBinding? = null

    var adShown = false

    val enabled = true

    fun observeLifecycle() {
        // Each call adds a new observer instance, so calling it twice registers two.
        lifecycle.addObserver(FullScreenAdLifecycleObserver(this))
    }

    /** Posted from onViewCreated: the page starts watching its lifecycle for the ad. */
    fun proceed() {
        observeLifecycle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = FullScreenAdBinding.inflate(inflater, container)
        return binding!!.root
    }


    var resumedOnce = false
    override fun onResume() {
        super.onResume()

        // This line comes before the early return, so it runs on every resume, not just the first.
        AppOpenManager.d().m = false

        // Later resumes stop here; only the first resume sets the flag.
        if (resumedOnce) {
            return
        }
        resumedOnce = true

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // activity!! throws if the fragment is detached; onViewCreated already runs on the main
        // thread, so runOnUiThread runs the task at once instead of queueing it.
        activity!!.runOnUiThread(TaskRunnable(this, 14))

    }

}
