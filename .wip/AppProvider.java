package app.launcher;

import android.content.Context;

import app.ads3.LauncherItemStore;
import app.loader.LoadTask;

import launcher.AppsRepository;

import model.DbItem;
import model.FolderItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Loads the shortcuts, the launchable apps and the saved layout (LoadTask modes 2, 0, 1), and when
 * apps and layout are both in, merges them and hands the result to the repository.
 */
public final class AppProvider {
    public final Context context;
    public final AppsRepository repository;
    public Map apps;
    public boolean appsLoaded;
    public List databaseItems;
    public boolean databaseLoaded;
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
        if (!appsLoaded || !databaseLoaded) return;
        List<DbItem> all = new ArrayList<>(apps.values());
        List items = merge(apps, databaseItems);
        if (LauncherItemStore.instance == null) LauncherItemStore.instance = new LauncherItemStore();
        LauncherItemStore.instance.items = all;
        repository.apps = items;
        repository.itemsHolder.relay.accept(all);
        repository.appsHolder.relay.accept(items);
    }

    /**
     * The saved rows (ordered by container, screen, cell) in their places, with each app row
     * replaced by the installed app it names; rows of apps no longer installed are dropped, as are
     * folders left empty. Apps the layout does not know yet follow on the pages.
     */
    public static List merge(Map apps, List rows) {
        Map<String, DbItem> remaining = new LinkedHashMap<>((Map<String, DbItem>) apps);
        Set<String> packages = new HashSet<>();
        for (DbItem app : remaining.values()) packages.add(app.packageName);
        Map<Long, FolderItem> folders = new HashMap<>();
        List<DbItem> result = new ArrayList<>();
        for (Object o : rows) {
            DbItem row = (DbItem) o;
            DbItem item = row;
            if (row.itemType == 0) {
                item = remaining.remove(row.id);
                if (item == null) continue;
                item.container = row.container;
                item.screenId = row.screenId;
                item.cell = row.cell;
            } else if (row.itemType == 2) {
                try {
                    folders.put(Long.parseLong(row.id), (FolderItem) row);
                } catch (NumberFormatException e) {
                    continue;
                }
            } else if (!packages.contains(row.packageName)) {
                continue;
            }
            FolderItem folder = folders.get(item.container);
            if (item.container >= 0 && folder != null) {
                folder.items.add(item);
            } else {
                if (item.container >= 0) item.container = -100L;
                result.add(item);
            }
        }
        for (FolderItem folder : folders.values()) {
            if (folder.items.isEmpty()) result.remove(folder);
        }
        for (DbItem app : remaining.values()) {
            app.container = -100L;
            result.add(app);
        }
        return result;
    }
}
