/*
 * Restarts the edit-mode wobble when a layout change animation ends, setting the whole grid
 * wobbling rather than only the view that moved. Outside edit mode, or for a container that is not
 * a GridLayout, nothing happens. The start of a transition is ignored.
 */
package launcher;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;

/** When icons have slid into new places on a page in edit mode, they wobble again. */
public final class LayoutTransitionListener implements LayoutTransition.TransitionListener {
    private final IOSLauncherMainAct activity;

    public LayoutTransitionListener(IOSLauncherMainAct activity) {
        this.activity = activity;
    }

    @Override
    public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
    }

    @Override
    public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
        if (activity.isEditing && container instanceof GridLayout) {
            activity.setGridWobble((GridLayout) container, true);
        }
    }
}
