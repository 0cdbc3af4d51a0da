package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;

/** The dock: one row of icon cells under the pages. */
public class CustomDockGridLayout extends GridLayout {
    public CustomDockGridLayout(Context context) {
        super(context);
    }

    public CustomDockGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
