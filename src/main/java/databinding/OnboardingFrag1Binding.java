/*
 * Inflates onboarding_frag1 detached and resolves the next button and the native-ad frame once.
 * The included ad layout is wrapped in its own AdContainerBinding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import app.binding.AdContainerBinding;

/** View binding of onboarding_frag1, written by hand. */
public final class OnboardingFrag1Binding {
    public final View root;
    public final TextView btnNext;
    public final FrameLayout layoutAdNative;
    public final AdContainerBinding layouinclude;

    private OnboardingFrag1Binding(View root) {
        this.root = root;
        btnNext = root.findViewById(R.id.btnNext);
        layoutAdNative = root.findViewById(R.id.layoutAdNative);
        // The include id is layouinclude in both the field and the layout. The view found under it
        // is passed to AdContainerBinding.bind, so that id must be present.
        layouinclude = AdContainerBinding.bind(root.findViewById(R.id.layouinclude));
    }

    public static OnboardingFrag1Binding inflate(LayoutInflater inflater) {
        // The caller attaches root, typically by returning it from a fragment's view creation.
        return new OnboardingFrag1Binding(inflater.inflate(R.layout.onboarding_frag1, null, false));
    }
}
