/*
 * Shows the given icon while the text has non-whitespace content and hides it otherwise. The
 * before and after callbacks do nothing.
 */
package app.launcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

public final class SearchIconVisibilityWatcher implements TextWatcher {
    public final ImageView clearIcon;


    public SearchIconVisibilityWatcher(ImageView clearIcon) {
        this.clearIcon = clearIcon;
    }

    public final void afterTextChanged(Editable editable) {}

    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // trim() strips leading and trailing characters up to U+0020. So "   " hides the icon and
        // " a " shows it.
        if (charSequence.toString().trim().length() == 0) {
            this.clearIcon.setVisibility(View.GONE);
        } else {
            this.clearIcon.setVisibility(View.VISIBLE);
        }
    }
}
