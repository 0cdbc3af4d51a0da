/*
 * Checks that CustomViewInsettableScrollLayout moves its children's margins by the change in
 * insets between calls, and leaves a child alone while that child's params set ignoreInsets.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import insets.InsettableLayoutParams;

@RunWith(RobolectricTestRunner.class)
public class CustomViewInsettableScrollLayoutTest {
    @Test
    public void insetChangesMoveTheChildMarginsUnlessIgnored() {
        CustomViewInsettableScrollLayout layout = new CustomViewInsettableScrollLayout(RuntimeEnvironment.getApplication(), null);
        View child = new View(layout.getContext());
        layout.addView(child);
        InsettableLayoutParams params = (InsettableLayoutParams) child.getLayoutParams();
        params.topMargin = 5;
        // Top margin 5 becomes 29 here; the next call adds the difference 40 minus 24, which gives
        // 45. The bottom margin gains 10 once and then nothing.
        layout.setInsets(new Rect(0, 24, 0, 10));
        layout.setInsets(new Rect(0, 40, 0, 10));
        assertEquals(45, params.topMargin);
        assertEquals(10, params.bottomMargin);

        params.ignoreInsets = true;
        // Without the flag, dropping the top inset to 0 would take 40 back off the margin and
        // leave 5.
        layout.setInsets(new Rect(0, 0, 0, 0));
        assertEquals(45, params.topMargin);
    }
}
