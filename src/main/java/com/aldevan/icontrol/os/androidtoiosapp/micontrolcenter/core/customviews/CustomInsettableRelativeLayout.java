/*
 * Adds nothing to RelativeLayout but the constructors for code and for XML inflation; it measures,
 * lays out and draws exactly as RelativeLayout does.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The home screen's workspace: pages, page dots, dock and the folder window. */
public class CustomInsettableRelativeLayout extends RelativeLayout {
    public CustomInsettableRelativeLayout(Context context) {
        super(context);
    }

    public CustomInsettableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
