/*
 * Creates the home screen's drag controller, stores it on the activity and registers that same
 * instance as the workspace's drag listener, so the activity and drop handling share one
 * controller.
 */
package app.helper;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import drag.DragController;

/** Made once the home screen has started: it lets the workspace take dropped icons. */
public final class LauncherHelper {
    public LauncherHelper(IOSLauncherMainAct activity) {
        activity.dragController = new DragController(activity);
        activity.findViewById(R.id.workspace).setOnDragListener(activity.dragController);
    }
}
