/*
 * Inflates act_info detached and resolves its views once in the private constructor. The included
 * ad layout is wrapped in its own binding, so its inner views are reached through innerBinding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import app.binding.AdContainerBinding;

/** View binding of act_info (the welcome screen), written by hand. */
public final class ActInfoBinding {
    public final View root;
    public final TextView btnGetStart;
    public final TextView tvPrivacy;
    public final FrameLayout adFrame;
    public final AdContainerBinding innerBinding;

    private ActInfoBinding(View root) {
        this.root = root;
        btnGetStart = root.findViewById(R.id.btnGetStart);
        tvPrivacy = root.findViewById(R.id.tvPrivacy);
        adFrame = root.findViewById(R.id.adFrame);
        // The view found under the innerBinding id goes to AdContainerBinding.bind, so that id
        // must exist in act_info.
        innerBinding = AdContainerBinding.bind(root.findViewById(R.id.innerBinding));
    }

    public static ActInfoBinding inflate(LayoutInflater inflater) {
        // root is never attached here, so the caller must add it or set it as the content view.
        return new ActInfoBinding(inflater.inflate(R.layout.act_info, null, false));
    }
}
