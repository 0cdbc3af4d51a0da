/*
 * Records whether an onboarding page has ever been shown while attached to an activity, by
 * latching a public flag from the pager's visibility callback, which subclasses cannot override
 * because it is final.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.onbordingscreen;

import androidx.fragment.app.Fragment;

public abstract class OnboardingFragment extends Fragment {

    public boolean hasBeenVisible = false;

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Calls that arrive while detached leave the flag unchanged.
        if (getActivity() == null) {
            return;
        }

        if (isVisibleToUser && !hasBeenVisible) {
            hasBeenVisible = true;
        }

        try {
            throw new UnsupportedOperationException("method not overridden");
        } catch (UnsupportedOperationException unused) {
        }
    }
}
