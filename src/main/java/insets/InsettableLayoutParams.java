/*
 * Layout params for children of a frame that hands out window insets. ignoreInsets starts false in
 * every constructor, the copying one included, so it has to be set after construction.
 */
package insets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Frame layout params with a flag that keeps a child's margins out of the window insets. */
public class InsettableLayoutParams extends FrameLayout.LayoutParams {
    public boolean ignoreInsets;

    public InsettableLayoutParams() {
        super(MATCH_PARENT, WRAP_CONTENT);
    }

    public InsettableLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InsettableLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
