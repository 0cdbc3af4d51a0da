/*
 * Computes how far a RecyclerView driven by LsVegaLayoutManager must scroll vertically so the
 * viewport top lands on an item's top. It uses the manager's cached item rectangles, scroll offset
 * and scroll direction. It snaps only when the manager has set its pending flag, and it clears
 * that flag itself.
 */
package app.lockscreen;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.lockscreen.LsVegaLayoutManager;

public final class LsSnapHelper extends LinearSnapHelper {
    @Override
    public final int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View view) {
        int snapDistance = 0;
        int[] distances = {0, 0};
        LsVegaLayoutManager vegaLayoutManager = (LsVegaLayoutManager) layoutManager;
        // The flag is consumed here, so a second call before the manager sets it again returns
        // zero distance.
        if (vegaLayoutManager.snapPending) {
            vegaLayoutManager.snapPending = false;
            int offset = vegaLayoutManager.scrollOffset;
            // The viewport is in content coordinates: an offset of 300 and a height of 800 give
            // top 300 and bottom 1100.
            Rect rect = new Rect(0, offset, vegaLayoutManager.getWidth(), vegaLayoutManager.getHeight() + offset);
            int itemCount = vegaLayoutManager.getItemCount();
            int position = 0;
            while (true) {
                if (position < itemCount) {
                    Rect itemRect = vegaLayoutManager.itemRects.get(position);
                    // intersect also clips rect to the overlap, so rect.top becomes the larger of
                    // the offset and the item's top; with offset 300 and an item spanning 200 to
                    // 600, rect.top stays 300.
                    if (rect.intersect(itemRect)) {
                        // When scrolling forward, snap to the next item instead of the visible one
                        if (vegaLayoutManager.scrollDirection > 0 && position < itemCount - 1) {
                            // With the next item starting at 600, the distance is 600 - 300 = 300,
                            // scrolling down.
                            snapDistance = vegaLayoutManager.itemRects.get(position + 1).top - rect.top;
                            break;
                        }
                        // Otherwise the distance is 200 - 300 = -100, scrolling back up to the top
                        // of the first visible item.
                        snapDistance = itemRect.top - rect.top;
                        break;
                    }
                    position++;
                } else {
                    break;
                }
            }
        }
        // Only the y entry is set; x stays 0 because snapping is vertical only.
        distances[1] = snapDistance;
        return distances;
    }

    @Override
    public final View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // The first attached child is reported as the snap view; the distance calculation ignores
        // it and uses the item rects.
        if (layoutManager.getChildCount() > 0) {
            return layoutManager.getChildAt(0);
        }
        return null;
    }
}
