/*
 * Runs the same once-per-page logic on each resume for the second ad page. It uses that page's own
 * adShown flag, so the two ad pages are shown or skipped independently.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.onbordingscreen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** The second full-screen ad page's watch, as FullScreenAdLifecycleObserver does for the first. */
class SecondFullScreenAdLifecycleObserver(val fragment: OnBoardingSecondFullScreenAdFragment) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only ON_RESUME counts, so the check runs each time the page comes to the front.
        if (event != Lifecycle.Event.ON_RESUME) return
        if (!fragment.adShown && showFullScreenAd(fragment, fragment.binding)) {
            fragment.adShown = true
        } else {
            passAdPage(fragment)
        }
    }
}
