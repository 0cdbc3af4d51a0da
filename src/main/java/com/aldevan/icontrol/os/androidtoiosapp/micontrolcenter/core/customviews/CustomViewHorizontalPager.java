/*
 * Lays the children side by side, each as wide as the pager, and shows one by scrolling to page ×
 * width. The page jumps on release, with no drag-follow. Touches go to the children until a
 * horizontal move passes the touch slop; the pager then takes the gesture.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import launcher.PageChangeListener;

/**
 * The home screen's pages side by side, one screen wide each; a horizontal swipe of a quarter of
 * the width turns to the next or previous page. While the UI is being built (uiCreated false)
 * swipes are ignored.
 */
public class CustomViewHorizontalPager extends ViewGroup {
    /**
     * Every change through setCurrentPage, including swipes and snapToPreviousPage, notifies these
     * in list order.
     */
    public final List<PageChangeListener> pageChangeListeners = new ArrayList<>();
    private int currentPage;
    private boolean uiCreated;
    private float downX;
    private boolean swiping;
    private final int touchSlop;

    public CustomViewHorizontalPager(Context context) {
        this(context, null);
    }

    public CustomViewHorizontalPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setUiCreated(boolean uiCreated) {
        this.uiCreated = uiCreated;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** Shows the page (clamped to the pages there are) and tells the listeners. */
    public void setCurrentPage(int page) {
        // With no children the upper bound is −1, and max() then makes the page 0.
        currentPage = Math.max(0, Math.min(page, getChildCount() - 1));
        scrollTo(currentPage * getWidth(), 0);
        // Iterates a copy, so a listener may register or remove listeners during the call.
        for (PageChangeListener listener : new ArrayList<>(pageChangeListeners)) {
            listener.onPageChanged(currentPage);
        }
    }

    public void snapToPreviousPage(int duration) {
        setCurrentPage(currentPage - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(i * width, 0, (i + 1) * width, b - t);
        }
        // Scrolls again after layout so the current page stays in view when the width changes:
        // page 2 at width 1080 scrolls to x = 2160.
        scrollTo(currentPage * width, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            swiping = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && uiCreated
                && Math.abs(event.getX() - downX) > touchSlop) {
            // Once this returns true the pager takes the gesture: the child under the finger gets
            // ACTION_CANCEL and the rest of the events come to onTouchEvent.
            swiping = true;
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && uiCreated) {
            float dx = event.getX() - downX;
            // At a width of 1080 the threshold is 270, so a finger moving from x 900 to 500 (dx
            // −400) turns to the next page, and a rightward move turns to the previous one.
            if (Math.abs(dx) > getWidth() / 4f) {
                setCurrentPage(currentPage + (dx < 0 ? 1 : -1));
            }
            swiping = false;
        }
        // Consumes every event, so a touch that starts on empty space still delivers its UP here.
        return true;
    }
}
