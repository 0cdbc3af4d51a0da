package launcher;

import android.content.Context;
import android.content.pm.LauncherApps;
import android.os.UserHandle;
import android.os.UserManager;

import events.EventQueue;
import events.LauncherEvent;
import events.PackageAddedEvent;
import events.PackageRemovedEvent;
import events.PackageUpdatedEvent;

import relay.ListRelay;
import user.UserProfile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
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
    private static PackageCallback packageCallback;

    public static final class Holder {
        public final ListRelay relay = new ListRelay();
    }

    public final Holder appsHolder = new Holder();
    public final Holder itemsHolder = new Holder();
    public List apps = new ArrayList();

    public AppsRepository(Context context) {
        synchronized (AppsRepository.class) {
            if (packageCallback == null) {
                packageCallback = new PackageCallback(context.getApplicationContext());
                ((LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE)).registerCallback(packageCallback);
            }
        }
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
