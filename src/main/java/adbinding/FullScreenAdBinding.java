/*
 * Inflates the full-screen ad layout and keeps its FrameLayout root for the caller to attach.
 */
package adbinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

/** View binding of onboarding_full_screen_ad, written by hand. */
public final class FullScreenAdBinding {
    public final FrameLayout root;

    private FullScreenAdBinding(FrameLayout root) {
        this.root = root;
    }

    public static FullScreenAdBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params; the cast fails if the
        // layout's root isn't a FrameLayout.
        return new FullScreenAdBinding((FrameLayout) inflater.inflate(R.layout.onboarding_full_screen_ad, parent, false));
    }
}
