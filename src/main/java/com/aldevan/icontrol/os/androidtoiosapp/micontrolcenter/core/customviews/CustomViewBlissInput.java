/*
 * Adds nothing to EditText but the constructors for code and for XML inflation, so it edits,
 * measures and draws exactly as EditText does.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** A one-line text field of the home screen: the search box and the folder title. */
public class CustomViewBlissInput extends EditText {
    public CustomViewBlissInput(Context context) {
        super(context);
    }

    public CustomViewBlissInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
