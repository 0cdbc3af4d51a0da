/*
 * A Runnable whose action is picked by mode; owner is cast to the type that mode needs, so the two
 * must agree.
 */
package drag;

import android.view.View;

import app.launcher.DragStartTouchListener;

/** Mode 19: after the finger lifts, the icon left behind by a drag shows again. */
public final class ViewRunnable implements Runnable {
    private final Object owner;
    private final int mode;

    public ViewRunnable(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Any other mode does nothing.
        if (mode == 19) {
            DragStartTouchListener listener = (DragStartTouchListener) owner;
            listener.blissLayout.setVisibility(View.VISIBLE);
            // Clearing isDragging here lets a new drag start once the icon is back.
            listener.launcher.isDragging = false;
        }
    }
}
