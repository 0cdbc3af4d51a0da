/*
 * Feeds the home screen activity from one stream, chosen by mode, and does all its work through
 * the activity's fields and methods. Each non-empty list rebuilds everything in a fixed order and
 * hides the loading bar last. The one-time wiring comes after the UI it attaches to exists.
 */
package launcher;

import android.view.View;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;

import io.reactivex.observers.DisposableObserver;

import java.util.List;
import java.util.Set;

/**
 * Mode 0 builds the home screen from each list the apps repository relays: pages and dock, the
 * widgets page, badges and panels, then the page dots; an empty list (a refresh) shows the loading
 * bar until the next list. Mode 1 redraws the badges of the packages the badge bus hands on.
 */
public final class LauncherObserver extends DisposableObserver<Object> {
    private final IOSLauncherMainAct activity;
    private final int mode;

    public LauncherObserver(IOSLauncherMainAct activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onNext(Object value) {
        IOSLauncherMainAct act = activity;
        if (mode == 1) {
            act.updateBadges((Set<?>) value);
            return;
        }
        List<?> items = (List<?>) value;
        // An empty list leaves the items on screen, launcherItems and appsLoaded as they were.
        if (items.isEmpty()) {
            act.loadingBar.setVisibility(View.VISIBLE);
            return;
        }
        // Read before launcherItems is set, so the one-time setup below runs only for the first
        // non-empty list.
        boolean first = act.launcherItems == null;
        act.launcherItems = items;
        act.createUI(items);
        act.createWidgetsPage();
        // The panels are found before the page dots light the calendar with today
        act.updateBadges(act.badgePackages);
        act.createPageIndicator();
        if (first) {
            act.setupFolderListeners();
            act.setupNavigationBarAnimation();
            act.registerEventQueue();
            act.createOrUpdateBadgeCount();
        }
        act.appsLoaded = true;
        act.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable e) {
        // Errors are only logged together with the mode, and nothing is redrawn.
        com.facebook.internal.AppLog.debug("LauncherObserver-" + mode + "-error-" + e);
    }

    @Override
    public void onComplete() {
    }
}
