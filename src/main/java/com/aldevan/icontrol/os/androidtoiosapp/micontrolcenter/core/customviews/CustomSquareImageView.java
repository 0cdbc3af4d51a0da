/*
 * An ImageView that measures with its width constraint on both axes.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An app icon image: as high as it is wide. */
public class CustomSquareImageView extends ImageView {
    public CustomSquareImageView(Context context) {
        super(context);
    }

    public CustomSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is never used: an exact width of 96 px measures the view at 96 × 96.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
