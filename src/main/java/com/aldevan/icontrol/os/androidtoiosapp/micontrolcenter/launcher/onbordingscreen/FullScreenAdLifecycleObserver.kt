package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.onbordingscreen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.MyApplication

/** Watches the ad page's lifecycle: on each resume the page counts as shown when a full-screen ad is loaded. */
class FullScreenAdLifecycleObserver(val fragment: OnBoardingFullScreenAdFragment) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) fragment.adShown = fragment.enabled && MyApplication.fullScreenNativeAd.value != null
    }
}
