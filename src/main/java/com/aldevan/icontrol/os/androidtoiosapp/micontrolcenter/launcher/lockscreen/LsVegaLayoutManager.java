/*
 * Lays out a vertical list of full-width cards with no recycling: every item is bound and added on
 * each layout pass. onLayoutChildren records each card's rect in scroll space, then places the
 * children shifted up by scrollOffset. scrollVerticallyBy moves that offset within 0 to
 * maxOffset() and shifts the existing children. A user drag sets snapPending, and the snap helper
 * attached on window attach reads itemRects, scrollOffset and scrollDirection to snap.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.lockscreen;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.lockscreen.LsSnapHelper;

/**
 * The lock screen's notification stack: cards one under another, scrolled by scrollOffset. Each
 * card's place in scroll space is kept in itemRects, which LsSnapHelper reads to snap a card to the
 * top once a drag ends.
 */
public class LsVegaLayoutManager extends RecyclerView.LayoutManager {
    public boolean snapPending;
    public int scrollOffset;
    /** The last scroll step: above 0 forward (up the list), below 0 back. */
    public int scrollDirection;
    public List<Rect> itemRects = new ArrayList<>();
    public int totalHeight;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // setupViews sets a new manager on each resume; the list keeps its first snap helper.
        if (view.getOnFlingListener() == null) new LsSnapHelper().attachToRecyclerView(view);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        itemRects.clear();
        int top = 0;
        // Every item is created and added in order, so child index equals adapter position; the
        // second loop relies on this when it reads itemRects by child index.
        for (int position = 0; position < getItemCount(); position++) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            Rect rect = new Rect(0, top, getDecoratedMeasuredWidth(view), top + getDecoratedMeasuredHeight(view));
            itemRects.add(rect);
            top = rect.bottom;
        }
        totalHeight = top;
        // Keeps an offset from before a data change within range. For example, an offset of 800
        // with a list that is now only 300 px taller than the view is cut to 300.
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxOffset()));
        for (int index = 0; index < getChildCount(); index++) {
            Rect rect = itemRects.get(index);
            layoutDecoratedWithMargins(getChildAt(index), rect.left, rect.top - scrollOffset, rect.right, rect.bottom - scrollOffset);
        }
    }

    public int maxOffset() {
        // Content height minus the visible height inside the padding, never below 0. For example,
        // 1500 px of cards in a 1000 px view gives 500.
        return Math.max(0, totalHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // For example, at offset 400 with maxOffset 500, dy = 300 clamps to 500. Only 100 is
        // consumed and returned, which tells the RecyclerView the rest hit the edge.
        int offset = Math.max(0, Math.min(scrollOffset + dy, maxOffset()));
        int consumed = offset - scrollOffset;
        scrollOffset = offset;
        scrollDirection = dy;
        // Children move opposite to the offset, so scrolling forward moves the cards up.
        offsetChildrenVertical(-consumed);
        return consumed;
    }

    @Override
    public void onScrollStateChanged(int state) {
        // A drag by the user asks for one snap when the list comes to rest.
        if (state == RecyclerView.SCROLL_STATE_DRAGGING) snapPending = true;
    }

    public int findFirstVisibleItemPosition() {
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            // Visible means overlapping the range from 0 to the view height. The first such child
            // in child order, which is adapter order, wins.
            if (getDecoratedBottom(child) > 0 && getDecoratedTop(child) < getHeight()) return getPosition(child);
        }
        return RecyclerView.NO_POSITION;
    }
}
