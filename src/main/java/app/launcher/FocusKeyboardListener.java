/*
 * Hides the soft keyboard through the activity when the watched view loses focus; gaining focus
 * does nothing.
 */
package app.launcher;

import android.view.View;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;

public final class FocusKeyboardListener implements View.OnFocusChangeListener {
    private final IOSLauncherMainAct activity;

    public FocusKeyboardListener(IOSLauncherMainAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        if (!z) {
            this.activity.hideKeyboard(view);
        }
    }
}
