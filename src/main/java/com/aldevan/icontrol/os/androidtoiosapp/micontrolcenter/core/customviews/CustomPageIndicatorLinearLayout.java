/*
 * Adds nothing to LinearLayout but the constructors for code and for XML inflation; it lays out
 * and draws exactly as LinearLayout does.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The row of page dots under the pages. */
public class CustomPageIndicatorLinearLayout extends LinearLayout {
    public CustomPageIndicatorLinearLayout(Context context) {
        super(context);
    }

    public CustomPageIndicatorLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
