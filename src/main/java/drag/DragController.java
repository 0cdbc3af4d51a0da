/*
 * Implements the workspace's drag listener. Location events track the finger in window
 * coordinates, pick the target grid, and then either mark the icon underneath as hot or arm a hold
 * timer. The drop event commits the move and saves. All drag state (dragged and colliding items,
 * hold timer, pages, dock, folder window) lives on IOSLauncherMainAct and is read and written
 * here. ACTION_DRAG_ENDED restores the dragged icon and clears isDragging whatever the outcome.
 */
package drag;

import android.graphics.Rect;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews.CustomBlissFrameLayout;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;

import alarm.AlarmListener;
import app.ads3.CallbackAdapter;
import app.ads3.SettingsHelper;
import launcher.LauncherRepository;
import model.DbItem;

/**
 * Takes the icons dragged over the workspace. Over another icon on a page, that icon grows and a
 * drop there makes or fills a folder; elsewhere a drop puts the icon at the nearest place on the
 * page or in the dock (apps only, while it has room), where a drag that rests HOLD_MS already
 * moves it. An icon dropped outside an open folder's pages leaves the folder. Each drop saves the
 * layout.
 */
public final class DragController implements View.OnDragListener {
    /**
     * Used as both the total time and the tick interval of the CountDownTimer; only onFinish acts.
     */
    private static final long HOLD_MS = 500L;
    private final IOSLauncherMainAct activity;

    public DragController(IOSLauncherMainAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {
        IOSLauncherMainAct act = activity;
        int[] origin = new int[2];
        view.getLocationInWindow(origin);
        // Event coordinates are relative to the receiving view, so its window offset is added. For
        // example, a view at window y 200 with event y 50 gives y 250.
        float x = event.getX() + origin[0];
        float y = event.getY() + origin[1];
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_LOCATION: {
                act.dragLastPoint.x = x;
                act.dragLastPoint.y = y;
                // Every move cancels the pending timer and may start a new one, so an alarm fires
                // only after HOLD_MS with no further location event; moves every 100 ms never fire
                // it.
                if (act.holdTimer != null) act.holdTimer.cancel();
                GridLayout grid = target(x, y);
                // -999 marks no index, either because there is no target grid or because the grid
                // is the dock, where no icon collision is sought.
                int index = grid == null || grid == act.dock ? -999 : act.findClosestItem(grid, x, y);
                View child = index == -999 ? null : grid.getChildAt(index);
                // A collision needs an icon frame other than the dragged one, with the point
                // inside isWithinCollisionRadius of it.
                if (child instanceof CustomBlissFrameLayout && child != act.draggedItem
                        && act.isWithinCollisionRadius(grid, index, x, y)) {
                    // Staying over the same icon does nothing, so makeAppHot runs once per icon
                    // entered, after the previous hot icon is released.
                    if (child != act.collidingItem) {
                        act.discardCollidingApp();
                        act.collidingItem = (CustomBlissFrameLayout) child;
                        act.isColliding = true;
                        act.makeAppHot(child);
                    }
                } else {
                    // Leaving an icon releases it before any hold is armed.
                    act.discardCollidingApp();
                    if (grid != null && act.folderWindowContainer.getVisibility() != View.VISIBLE) {
                        // A rest here moves the icon here: the reorder alarm on a page, the dock
                        // alarm (apps only) over the dock
                        if (grid != act.dock) holdThen(new CallbackAdapter(act, grid, grid, index));
                        else if (IOSLauncherMainAct.itemFromView(act.draggedItem).itemType == 0)
                            holdThen(new SettingsHelper(act, act.findClosestItem(grid, x, y)));
                    }
                }
                return true;
            }
            case DragEvent.ACTION_DROP:
                // Cancelling keeps a pending hold alarm from acting after the drop has placed the
                // icon.
                if (act.holdTimer != null) act.holdTimer.cancel();
                drop(x, y);
                return true;
            case DragEvent.ACTION_DRAG_ENDED:
                // Runs however the drag ends, including outside any target, so the dragged icon is
                // always visible again.
                if (act.draggedItem != null) act.draggedItem.setVisibility(View.VISIBLE);
                act.isDragging = false;
                return true;
            default:
                // This branch covers ACTION_DRAG_STARTED among others; returning true there is
                // what keeps later events, including the drop, coming to this view.
                return true;
        }
    }

    /** Runs the alarm once the drag has rested HOLD_MS at this place. */
    private void holdThen(AlarmListener alarm) {
        // The new timer replaces holdTimer, so the next cancel in onDrag stops exactly this one.
        activity.holdTimer = new CountDownTimer(HOLD_MS, HOLD_MS) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                alarm.onAlarm();
            }
        }.start();
    }

    private void drop(float x, float y) {
        IOSLauncherMainAct act = activity;
        CustomBlissFrameLayout frame = act.draggedItem;
        // A drag with no dragged item changes nothing and saves nothing.
        if (frame == null) return;
        // With a folder open, only a drop outside the folder's pages acts. A drop inside leaves
        // the icon in place, and this path saves no layout.
        if (act.folderWindowContainer.getVisibility() == View.VISIBLE) {
            if (!contains(act.folderApps, x, y)) act.removeItemFromFolder();
            frame.setVisibility(View.VISIBLE);
            return;
        }
        GridLayout grid = target(x, y);
        if (grid != null) {
            boolean inDock = grid == act.dock;
            // A collision takes priority on pages. The dock never collides, because the location
            // handler seeks no index there.
            if (act.isColliding && act.collidingItem != null && !inDock) {
                act.createOrUpdateFolder(false);
            } else if (!inDock || (IOSLauncherMainAct.itemFromView(frame).itemType == 0
                    && (frame.getParent() == act.dock || act.dock.getChildCount() < act.gridMetrics.dockCapacity))) {
                // The index is found while the frame is still in its parent, so within the same
                // grid it counts the dragged icon's own place.
                int index = act.findClosestItem(grid, x, y);
                ((ViewGroup) frame.getParent()).removeView(frame);
                DbItem item = IOSLauncherMainAct.itemFromView(frame);
                // Set before re-adding and saving: -101 in the dock, -100 on a page.
                item.container = inDock ? -101L : -100L;
                if (inDock) act.addAppToDock(frame, index);
                else act.addAppToGrid(grid, frame, index);
            }
        }
        // Clears any hot icon left after a placement or a refused drop.
        act.discardCollidingApp();
        frame.setVisibility(View.VISIBLE);
        // Saves all page grids and the dock in the background, even when nothing moved.
        LauncherRepository.getInstance(act).saveLayoutAsync(act.pageGrids, act.dock);
    }

    /** The dock under the point, else the app page shown (none on the widgets page). */
    private GridLayout target(float x, float y) {
        IOSLauncherMainAct act = activity;
        // The dock is tested first, so a point over the dock never goes to the page behind it.
        if (contains(act.dock, x, y)) return act.dock;
        // currentPage 1 maps to pageGrids index 0; currentPage 0, a page past the list or a null
        // list gives null.
        int page = act.currentPage - 1;
        return page >= 0 && act.pageGrids != null && page < act.pageGrids.size() ? act.pageGrids.get(page) : null;
    }

    private static boolean contains(View view, float x, float y) {
        Rect rect = new Rect();
        // Returns false when the view has no visible area on screen. The point is truncated, so
        // 10.9 tests as 10.
        return view.getGlobalVisibleRect(rect) && rect.contains((int) x, (int) y);
    }
}
