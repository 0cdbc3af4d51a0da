/*
 * Turns a held-and-moved press on a launcher icon into a platform drag-and-drop. A DOWN in edit
 * mode stamps touchDownTime. A MOVE more than 150 ms later, or any MOVE while isFolderOpen is set,
 * stores the dragged view, its shadow and a source index on the launcher, starts the drag with the
 * item view as local state, and hides the original. An UP posts a ViewRunnable to the main looper.
 * Every path returns false, so the touch is never consumed here.
 */
package app.launcher;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews.CustomBlissFrameLayout;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews.CustomSquareFrameLayout;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews.CustomViewHorizontalPager;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;

import drag.ViewRunnable;
import drag.DragShadowBuilder;

public final class DragStartTouchListener implements View.OnTouchListener {
    public final CustomBlissFrameLayout blissLayout;
    public final IOSLauncherMainAct launcher;
    public final CustomSquareFrameLayout squareLayout;
    /**
     * Wall-clock time of the last edit-mode press. It stays 0 until such a press is seen.
     */
    public long touchDownTime;


    public DragStartTouchListener(IOSLauncherMainAct launcher, CustomBlissFrameLayout layout, CustomSquareFrameLayout squareLayout) {
        this.launcher = launcher;
        this.blissLayout = layout;
        this.squareLayout = squareLayout;
        this.touchDownTime = 0L;
    }

    public final boolean onTouch(View view, MotionEvent event) {
        IOSLauncherMainAct main = this.launcher;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Outside edit mode (isNormalMode), the press time is not recorded and no drag starts.
            if (main.isNormalMode) return false;
            this.touchDownTime = System.currentTimeMillis();
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // An open folder skips both the mode check and the 150 ms hold. The flag is then
            // cleared, so only the first move after opening uses that shortcut.
            if (!main.isFolderOpen) {
                if (main.isNormalMode) return false;
                long now = System.currentTimeMillis();
                if (now - this.touchDownTime <= 150L) return false;
            }
            main.isFolderOpen = false;
            CustomBlissFrameLayout frameLayout = this.blissLayout;
            main.draggedItem = frameLayout;
            // Negative touch coordinates are clamped to 0 before they become the shadow's touch
            // point.
            float touchX = event.getX() < 0.0f ? 0.0f : event.getX();
            float touchY = event.getY() < 0.0f ? 0.0f : event.getY();
            DragShadowBuilder dragShadow = new DragShadowBuilder(this.squareLayout, touchX, touchY);
            main.dragShadow = dragShadow;
            this.squareLayout.startDragAndDrop(null, dragShadow, frameLayout, 0);
            // Items on a page sit two levels below the pager and record currentPage - 1 as
            // lastTargetIndex. Items placed elsewhere record -99.
            Object parent = frameLayout.getParent().getParent();
            if (parent instanceof CustomViewHorizontalPager) {
                main.lastTargetIndex = main.currentPage - 1;
            } else {
                main.lastTargetIndex = -99;
            }
            frameLayout.clearAnimation();
            // The original view is made invisible rather than removed, so it stays in its parent
            // while the shadow moves.
            main.draggedItem.setVisibility(View.INVISIBLE);
            main.isDragging = true;
            return false;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) return false;

        // Posting defers the ViewRunnable until after the current touch dispatch has returned.
        new Handler(Looper.getMainLooper()).post(new ViewRunnable(this, 19));
        return false;
    }
}
