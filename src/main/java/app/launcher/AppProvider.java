/*
 * Starts three LoadTasks on each reload, each given this provider as its target, and publishes to
 * the repository once both the app list and the saved layout are in. The two flags are reset under
 * the provider's lock before the tasks start, so an earlier run's data doesn't count for the new
 * one. Shortcuts are kept apart and never hold up publishing.
 */
package app.launcher;

import android.content.Context;

import app.loader.LoadTask;

import launcher.AppsRepository;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Loads the shortcuts, the launchable apps and the saved layout (LoadTask modes 2, 0, 1), and when
 * apps and layout are both in, hands them to the repository.
 */
public final class AppProvider {
    public final Context context;
    public final AppsRepository repository;
    public Map apps;
    public boolean appsLoaded;
    public List databaseItems;
    public boolean databaseLoaded;
    /**
     * Empty until the shortcut load finishes, so readers never get null.
     */
    public Map shortcuts = Collections.EMPTY_MAP;

    public AppProvider(Context context, AppsRepository repository) {
        this.context = context;
        this.repository = repository;
    }

    public void reload() {
        synchronized (this) {
            appsLoaded = false;
            databaseLoaded = false;
        }
        for (int mode : new int[]{2, 0, 1}) {
            LoadTask task = new LoadTask(mode);
            task.setTarget(this);
            task.execute();
        }
    }

    public void onShortcutsLoaded(Map map) {
        shortcuts = map;
    }

    public void notifyLoaded() {
        // Whichever of the two loads finishes second triggers publish; calls before then do
        // nothing.
        if (appsLoaded && databaseLoaded) repository.publish(apps, databaseItems);
    }
}
