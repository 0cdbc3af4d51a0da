/*
 * Listens to a folder's zoom animation and switches the home screen's folder state at its ends,
 * with mode choosing the open or the close behaviour.
 */
package app.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;

/**
 * Mode 0 opens the folder window: it shows as the zoom starts, over faded pages. Mode 1 closes it:
 * it hides when the zoom back to the icon ends.
 */
public final class FolderAnimatorListener extends AnimatorListenerAdapter {
    private final IOSLauncherMainAct activity;
    private final int mode;

    public FolderAnimatorListener(IOSLauncherMainAct activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (mode == 0) {
            activity.folderWindowContainer.setVisibility(View.VISIBLE);
            // The same dim value goes to the pages, page indicator and dock, so the open folder
            // stands out over all three.
            activity.pagesContainer.setAlpha(0.2f);
            activity.pageIndicator.setAlpha(0.2f);
            activity.dock.setAlpha(0.2f);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // isFolderOpen keeps its old value while the zoom runs and changes only when it ends: true
        // after an open, false after a close.
        activity.isFolderOpen = mode == 0;
        if (mode == 1) {
            activity.folderWindowContainer.setVisibility(View.GONE);
        }
    }
}
