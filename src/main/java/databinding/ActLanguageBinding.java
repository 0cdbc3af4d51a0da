/*
 * Inflates act_language detached and resolves the language list, next text, ad frame and included
 * ad layout once. The ad layout gets its own AdContainerBinding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import app.binding.AdContainerBinding;

/** View binding of the language screen (layout act_language). */
public final class ActLanguageBinding {
    public final View root;
    public final RecyclerView languageList;
    public final TextView nextText;
    public final FrameLayout adFrame;
    public final AdContainerBinding adBinding;

    private ActLanguageBinding(View root) {
        this.root = root;
        // findViewById returns null for an id absent from the layout, which would leave this field
        // null.
        languageList = root.findViewById(R.id.languageList);
        nextText = root.findViewById(R.id.nextText);
        adFrame = root.findViewById(R.id.adFrame);
        // The included view is looked up by the adBinding id and wrapped, so its views are reached
        // through adBinding.
        adBinding = AdContainerBinding.bind(root.findViewById(R.id.adBinding));
    }

    public static ActLanguageBinding inflate(LayoutInflater inflater) {
        return new ActLanguageBinding(inflater.inflate(R.layout.act_language, null, false));
    }
}
