/*
 * Inflates onboarding_frag3 detached and resolves its previous and next buttons, ad frame and
 * included ad layout once, in the constructor. Unlike the earlier pages, it has a previous button.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import app.binding.AdContainerBinding;

/** View binding of onboarding_frag3 (the last onboarding page), written by hand. */
public final class OnboardingFrag3Binding {
    public final View root;
    public final TextView btnPrevious;
    public final TextView btnNext;
    public final FrameLayout adFrame;
    public final AdContainerBinding innerBinding;

    private OnboardingFrag3Binding(View root) {
        this.root = root;
        btnPrevious = root.findViewById(R.id.btnPrevious);
        btnNext = root.findViewById(R.id.btnNext);
        adFrame = root.findViewById(R.id.adFrame);
        // The view under the innerBinding id is wrapped by AdContainerBinding.bind, so the
        // included ad views are reached through innerBinding.
        innerBinding = AdContainerBinding.bind(root.findViewById(R.id.innerBinding));
    }

    public static OnboardingFrag3Binding inflate(LayoutInflater inflater) {
        // The caller must attach root.
        return new OnboardingFrag3Binding(inflater.inflate(R.layout.onboarding_frag3, null, false));
    }
}
