/*
 * A ScrollView that receives insets through setInsets and passes them on to its children. Children
 * that accept insets themselves get them directly, and the rest have their margins shifted. Every
 * child ends up with InsettableLayoutParams, because checkLayoutParams rejects all other types and
 * the generate methods build that type. applyInsetsToChild relies on that cast. The insets field
 * keeps the last applied value, so each later call can shift margins by the difference only.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import insets.Insettable;
import insets.InsettableLayoutParams;

public class CustomViewInsettableScrollLayout extends ScrollView implements Insettable {

    public final Rect insets = new Rect();


    public CustomViewInsettableScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final FrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new InsettableLayoutParams();
    }


    @Override
    public final FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new InsettableLayoutParams(getContext(), attrs);
    }


    /**
     * Margins move by newInsets minus originalInsets, so repeated calls do not stack: top going 0
     * to 24 adds 24, then 24 to 30 adds 6. Children with ignoreInsets keep their margins.
     */
    public static void applyInsetsToChild(View child, Rect newInsets, Rect originalInsets) {
        InsettableLayoutParams childLp = (InsettableLayoutParams) child.getLayoutParams();
        if (child instanceof Insettable) {
            ((Insettable) child).setInsets(newInsets);
        } else if (!childLp.ignoreInsets) {
            childLp.topMargin += (newInsets.top - originalInsets.top);
            childLp.leftMargin += (newInsets.left - originalInsets.left);
            childLp.rightMargin += (newInsets.right - originalInsets.right);
            childLp.bottomMargin += (newInsets.bottom - originalInsets.bottom);
        }
        child.setLayoutParams(childLp);
    }

    @Override
    public final void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isAttachedToWindow()) {
            Rect originalInsets = new Rect();
            // Comparing against an empty Rect adds the full current inset values to a child's
            // margins when it joins after attachment.
            applyInsetsToChild(child, insets, originalInsets);
        }
    }

    @Override
    public final boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // returns false so that this view will replace the LayoutParam with our own type too.
        return false;
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new InsettableLayoutParams(p);
    }

    @Override
    public void setInsets(Rect insets) {
        // Need to update all the children
        for (int i = 0, size = getChildCount(); i < size; i++) {
            View child = getChildAt(i);
            applyInsetsToChild(child, insets, this.insets);
        }
        this.insets.set(insets);
    }

    public Rect getInsets() {
        return insets;
    }
}
