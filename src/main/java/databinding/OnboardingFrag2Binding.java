/*
 * Inflates onboarding_frag2 detached and resolves its views once in the constructor. These are the
 * next button, two ad frames plus the wrapped included ad layout, a placeholder view, and a
 * hand-animation group holding a LottieAnimationView and an image.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import app.binding.AdContainerBinding;

/** View binding of onboarding_frag2, written by hand. */
public final class OnboardingFrag2Binding {
    public final View root;
    public final TextView btnNext;
    public final FrameLayout layoutAdNative;
    /**
     * This layout has both layoutAdNative and adFrame, unlike onboarding_frag1, which has only the
     * first.
     */
    public final FrameLayout adFrame;
    public final AdContainerBinding innerBinding;
    public final View placeholderView;
    public final LinearLayout llHandAnimation;
    public final LottieAnimationView animationView;
    public final ImageView imageView;

    private OnboardingFrag2Binding(View root) {
        this.root = root;
        btnNext = root.findViewById(R.id.btnNext);
        layoutAdNative = root.findViewById(R.id.layoutAdNative);
        adFrame = root.findViewById(R.id.adFrame);
        // The view found under the innerBinding id is wrapped by AdContainerBinding.bind, so its
        // inner views are reached through innerBinding.
        innerBinding = AdContainerBinding.bind(root.findViewById(R.id.innerBinding));
        placeholderView = root.findViewById(R.id.placeholderView);
        // llHandAnimation is looked up as its own field, beside the animation and image views, so
        // code can show or hide the group as a whole.
        llHandAnimation = root.findViewById(R.id.llHandAnimation);
        animationView = root.findViewById(R.id.animationView);
        imageView = root.findViewById(R.id.imageView);
    }

    public static OnboardingFrag2Binding inflate(LayoutInflater inflater) {
        // Detached inflation drops the root's layout_ attributes until a parent is given.
        return new OnboardingFrag2Binding(inflater.inflate(R.layout.onboarding_frag2, null, false));
    }
}
