/*
 * Handles a long press on a launcher item: it enables haptic feedback on the view, starts the
 * wobbling edit mode on the launcher items, and sets the activity's longPressed flag. Returning
 * true consumes the press, so no click follows it.
 */
package app.launcher;

import android.view.View;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;

public final class LongPressListener implements View.OnLongClickListener {
    private final IOSLauncherMainAct activity;

    public LongPressListener(IOSLauncherMainAct activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        com.facebook.internal.AppLog.debug("LauncherActivity-m152x1994b370-longPressed");
        view.setHapticFeedbackEnabled(true);
        this.activity.wobbleLauncherItems(true);
        this.activity.longPressed = true;
        return true;
    }
}
