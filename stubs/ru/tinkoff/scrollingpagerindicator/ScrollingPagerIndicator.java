/* Stand-in for the ScrollingPagerIndicator library (not served by Maven Central): one dot per item of the attached
   RecyclerView, the dot of the first visible item drawn larger and opaque. */
package ru.tinkoff.scrollingpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollingPagerIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotRadius;
    private final float dotSpacing;
    private int dotCount;
    private int selected;

    public ScrollingPagerIndicator(Context context) {
        this(context, null);
    }

    public ScrollingPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        dotRadius = 3 * density;
        dotSpacing = 8 * density;
        paint.setColor(0xFFFFFFFF);
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    update(recyclerView);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    update(recyclerView);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    update(recyclerView);
                }
            });
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                update(view);
            }
        });
        update(recyclerView);
    }

    public int getDotCount() {
        return dotCount;
    }

    public int getSelectedDot() {
        return selected;
    }

    private void update(RecyclerView recyclerView) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        dotCount = adapter == null ? 0 : adapter.getItemCount();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        int first = manager instanceof LinearLayoutManager
                ? ((LinearLayoutManager) manager).findFirstCompletelyVisibleItemPosition() : RecyclerView.NO_POSITION;
        if (first == RecyclerView.NO_POSITION && manager instanceof LinearLayoutManager) {
            first = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
        }
        selected = Math.max(0, Math.min(dotCount - 1, first));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (dotCount * dotSpacing + 2 * dotRadius);
        int height = (int) (4 * dotRadius);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float start = (getWidth() - (dotCount - 1) * dotSpacing) / 2f;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < dotCount; i++) {
            boolean current = i == selected;
            paint.setAlpha(current ? 255 : 110);
            canvas.drawCircle(start + i * dotSpacing, centerY, current ? dotRadius * 1.4f : dotRadius, paint);
        }
    }
}
