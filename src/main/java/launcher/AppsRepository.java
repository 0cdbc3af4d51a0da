/*
 * Keeps the launcher's two item lists and turns package changes into events. publish takes the
 * loaded apps keyed by item id and the saved layout rows. It stores every app in LauncherItemStore
 * and pushes both lists through relays that replay the latest list to each new subscriber. merge
 * is the pure step that places the apps by the saved rows. The constructor registers one
 * PackageCallback per LauncherApps service, and that callback posts events instead of touching the
 * lists itself.
 */
package launcher;

import android.content.Context;
import android.content.pm.LauncherApps;
import android.os.UserHandle;
import android.os.UserManager;

import app.ads3.LauncherItemStore;

import events.EventQueue;
import events.LauncherEvent;
import events.PackageAddedEvent;
import events.PackageRemovedEvent;
import events.PackageUpdatedEvent;

import model.DbItem;
import model.FolderItem;

import relay.ListRelay;
import user.UserProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The home screen's items: appsHolder relays the installed apps merged with the saved layout
 * (dock, pages, folders, in saved order), itemsHolder every launchable app. Package installs,
 * removals and updates go to the home screen through the EventQueue.
 */
public final class AppsRepository {
    public static AppsRepository instance;
    /** Packages never shown on the home screen. */
    public static final Set<String> hiddenPackages = new HashSet<>();
    /** The service the package callback is registered with: once for the application. */
    private static LauncherApps registeredWith;

    /**
     * Wraps a relay that keeps the latest list, so a late subscriber gets that list at once.
     */
    public static final class Holder {
        public final ListRelay relay = new ListRelay();
    }

    public final Holder appsHolder = new Holder();
    public final Holder itemsHolder = new Holder();
    /**
     * The merged list from the last publish, empty until the first one.
     */
    public List apps = new ArrayList();

    public AppsRepository(Context context) {
        LauncherApps launcherApps = (LauncherApps) context.getApplicationContext().getSystemService(Context.LAUNCHER_APPS_SERVICE);
        // Locked on the class, so two repositories made at once on different threads still
        // register a single callback. A later repository for the same service reuses that
        // callback.
        synchronized (AppsRepository.class) {
            if (registeredWith != launcherApps) {
                registeredWith = launcherApps;
                launcherApps.registerCallback(new PackageCallback(context.getApplicationContext()));
            }
        }
    }

    /** Hands on the loaded apps (by item id) merged with the saved layout rows. */
    public void publish(Map apps, List rows) {
        List<DbItem> all = new ArrayList<>(apps.values());
        List items = merge(apps, rows);
        // The store is filled before either relay fires, so a subscriber that reads it on delivery
        // already sees the new apps.
        if (LauncherItemStore.instance == null) LauncherItemStore.instance = new LauncherItemStore();
        LauncherItemStore.instance.items = all;
        this.apps = items;
        itemsHolder.relay.accept(all);
        appsHolder.relay.accept(items);
    }

    /**
     * The saved rows (ordered by container, screen, cell) in their places, with each app row
     * replaced by the installed app it names; rows of apps no longer installed are dropped, as are
     * folders left empty. Apps the layout does not know yet follow on the pages.
     */
    public static List merge(Map apps, List rows) {
        // Copied, so the caller's map stays whole and the leftover apps keep its order. The DbItem
        // objects are shared, though, and get their placement rewritten.
        Map<String, DbItem> remaining = new LinkedHashMap<>((Map<String, DbItem>) apps);
        Set<String> packages = new HashSet<>();
        for (DbItem app : remaining.values()) packages.add(app.packageName);
        Map<Long, FolderItem> folders = new HashMap<>();
        List<DbItem> result = new ArrayList<>();
        for (Object o : rows) {
            DbItem row = (DbItem) o;
            DbItem item = row;
            if (row.itemType == 0) {
                // Removing the app means each one is placed once. A second row naming the same app
                // finds nothing and is dropped, and so is a row for an app no longer installed.
                item = remaining.remove(row.id);
                if (item == null) continue;
                item.container = row.container;
                item.screenId = row.screenId;
                item.cell = row.cell;
            } else if (row.itemType == 2) {
                try {
                    // Items store their folder's id as a long container, so a folder whose id is
                    // not a number could hold nothing and is skipped.
                    folders.put(Long.parseLong(row.id), (FolderItem) row);
                } catch (NumberFormatException e) {
                    continue;
                }
            } else if (!packages.contains(row.packageName)) {
                continue;
            }
            // Rows come ordered by container, and pages (-100) and the dock (-101) sort before any
            // folder id, so a folder is known before its contents. For example, a row with
            // container 42 joins the folder whose id is "42".
            FolderItem folder = folders.get(item.container);
            if (item.container >= 0 && folder != null) {
                folder.items.add(item);
            } else {
                // An item whose folder was dropped or never seen falls back to a page.
                if (item.container >= 0) item.container = -100L;
                result.add(item);
            }
        }
        for (FolderItem folder : folders.values()) {
            if (folder.items.isEmpty()) result.remove(folder);
        }
        // These are the apps no row named, taken in the map's order.
        for (DbItem app : remaining.values()) {
            app.container = -100L;
            result.add(app);
        }
        return result;
    }

    static final class PackageCallback extends LauncherApps.Callback {
        private final UserManager userManager;

        PackageCallback(Context context) {
            userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        }

        private UserProfile profile(UserHandle user) {
            return new UserProfile(userManager.getSerialNumberForUser(user), user);
        }

        private static void post(LauncherEvent event) {
            EventQueue.getInstance().post(event);
        }

        @Override
        public void onPackageRemoved(String packageName, UserHandle user) {
            post(new PackageRemovedEvent(packageName, profile(user)));
        }

        @Override
        public void onPackageAdded(String packageName, UserHandle user) {
            post(new PackageAddedEvent(packageName, profile(user)));
        }

        @Override
        public void onPackageChanged(String packageName, UserHandle user) {
            post(new PackageUpdatedEvent(packageName, profile(user)));
        }

        @Override
        public void onPackagesAvailable(String[] packageNames, UserHandle user, boolean replacing) {
            for (String name : packageNames) post(new PackageAddedEvent(name, profile(user)));
        }

        @Override
        public void onPackagesUnavailable(String[] packageNames, UserHandle user, boolean replacing) {
            for (String name : packageNames) post(new PackageRemovedEvent(name, profile(user)));
        }
    }
}
