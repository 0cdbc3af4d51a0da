/*
 * Reports its translation as its offset and runs every registered Runnable after each change of
 * translation on either axis, so views that track the dock can follow each move.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews;

import android.content.Context;
import android.support.v4.media.session.g_2;
import android.util.AttributeSet;
import android.widget.GridLayout;

import java.util.concurrent.CopyOnWriteArrayList;

import offsets.OffsetChild;

/**
 * The dock: one row of icon cells under the pages. Its offset is its translation; listenerHolder
 * holds the Runnables (a blur behind it) run when the translation changes.
 */
public class CustomDockGridLayout extends GridLayout implements OffsetChild {
    public final g_2 listenerHolder = new g_2(new CopyOnWriteArrayList<Runnable>());

    public CustomDockGridLayout(Context context) {
        super(context);
    }

    public CustomDockGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public float getOffsetX() {
        return getTranslationX();
    }

    @Override
    public float getOffsetY() {
        return getTranslationY();
    }

    @Override
    public void setTranslationX(float translationX) {
        super.setTranslationX(translationX);
        // Runs after super, so the listeners already read the new value through getOffsetX and
        // getOffsetY.
        offsetChanged();
    }

    @Override
    public void setTranslationY(float translationY) {
        super.setTranslationY(translationY);
        offsetChanged();
    }

    @SuppressWarnings("unchecked")
    private void offsetChanged() {
        // The super constructor may set a translation before listenerHolder is made.
        if (listenerHolder == null) return;
        // Iterates the CopyOnWriteArrayList held in c_3, so a listener may add or remove listeners
        // while it runs, and the change applies from the next translation.
        for (Runnable listener : (CopyOnWriteArrayList<Runnable>) listenerHolder.c_3) {
            listener.run();
        }
    }
}
