/*
 * Holds the six views of one language row as final fields, all handed in at once by the
 * constructor, so code that fills the row reads fields rather than searching the layout each time.
 */
package app.blur;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** View binding of a language row (layout item_rv_language); the root is also the row layout. */
public final class ItemBinding {
    public final RelativeLayout root;
    public final ImageView ivClickLangHandAni;
    public final ImageView ivCountryImage;
    public final RelativeLayout layout;
    public final TextView tvMonthName;
    public final RadioButton viewCheck;

    /**
     * Arguments are stored as given, with no null checks, so every view must already exist in the
     * inflated row.
     */
    public ItemBinding(RelativeLayout root, ImageView ivClickLangHandAni, ImageView ivCountryImage,
            RelativeLayout layout, TextView tvMonthName, RadioButton viewCheck) {
        this.root = root;
        this.ivClickLangHandAni = ivClickLangHandAni;
        this.ivCountryImage = ivCountryImage;
        this.layout = layout;
        this.tvMonthName = tvMonthName;
        this.viewCheck = viewCheck;
    }
}
