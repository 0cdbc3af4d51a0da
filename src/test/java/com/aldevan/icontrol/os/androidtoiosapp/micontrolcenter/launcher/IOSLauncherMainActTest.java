/*
 * Starts the launcher activity as the HOME intent would, using packages that install makes visible
 * both to the package manager and to LauncherApps, and checks its pages, launches, edit mode,
 * default-home banner, permission dialog, battery text, package events, notification badges and
 * saved shortcuts. saveLayout and pageRow write layout rows before a start, so the activity builds
 * its pages from them. Each test starts its own local services and clears the static database,
 * repository, LauncherApps and weather client singletons, so that no state from one test carries
 * over to the next.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.UserHandle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews.CustomBlissFrameLayout;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import java.util.ArrayList;
import java.util.List;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.database.LauncherDB;

import app.launcher.LauncherEventCallback;
import app.notification.NotificationDatabase;
import compat.LauncherAppsHelper;
import events.LauncherEvent;
import launcher.AppsRepository;
import model.ApplicationItem;
import model.DbItem;
import model.ShortcutItem;

import localservices.LocalServices;
import weather.WeatherApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The home screen's jobs, from the activity as the HOME intent starts it. */
@RunWith(RobolectricTestRunner.class)
public class IOSLauncherMainActTest {
    /**
     * The Robolectric application that the tests install packages into and read launched intents
     * from.
     */
    Context app = RuntimeEnvironment.getApplication();

    /**
     * Registers the package in the shadow package manager with one enabled activity named pkg +
     * ".Main". Because LauncherApps has no public constructor for its entries, it then builds a
     * LauncherActivityInfo through the hidden LauncherActivityInfoInternal by reflection, with no
     * incremental state, and adds it for the current user. The home screen's app list comes from
     * LauncherApps, so both registrations are needed.
     */
    public static void install(Context context, String pkgName, String label) throws Exception {
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = pkgName;
        activity.name = pkgName + ".Main";
        activity.nonLocalizedLabel = label;
        activity.applicationInfo = new ApplicationInfo();
        activity.applicationInfo.packageName = pkgName;
        activity.applicationInfo.enabled = true;
        activity.applicationInfo.nonLocalizedLabel = label;
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = pkgName;
        pkg.applicationInfo = activity.applicationInfo;
        pkg.activities = new ActivityInfo[]{activity};
        shadowOf(context.getPackageManager()).installPackage(pkg);
        UserHandle user = Process.myUserHandle();
        Class<?> internalClass = Class.forName("android.content.pm.LauncherActivityInfoInternal");
        Object internal = ReflectionHelpers.callConstructor(internalClass, ClassParameter.from(ActivityInfo.class, activity),
                ClassParameter.from(Class.forName("android.content.pm.IncrementalStatesInfo"), null),
                ClassParameter.from(UserHandle.class, user));
        LauncherActivityInfo info = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, context), ClassParameter.from(internalClass, internal));
        shadowOf((LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE)).addActivity(user, info);
    }

    /**
     * Waits up to about 5 seconds of real time for appsLoaded, idling the main looper each round;
     * unlike the folder tests' start, it adds no extra idle for the drag controller.
     */
    IOSLauncherMainAct startHome() throws Exception {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        IOSLauncherMainAct act = Robolectric.buildActivity(IOSLauncherMainAct.class, home).setup().get();
        for (int i = 0; i < 200 && !act.appsLoaded; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return act;
    }

    LocalServices services;

    @Before
    public void freshDataAndLocalServices() throws Exception {
        LauncherDB.instance = null;
        AppsRepository.instance = null;
        // The service is kept from the first lookup: each test has its own
        LauncherAppsHelper.launcherApps = null;
        services = LocalServices.start();
    }

    @After
    public void stopServices() {
        services.stop();
        // The weather client keeps the base URL it was made with: the next test's server has another port
        WeatherApiClient.api = null;
        AppsRepository.instance = null;
        LauncherDB.instance = null;
    }

    /** Saves the rows as the home screen's layout before it starts. */
    static void saveLayout(Context context, DbItem... rows) throws Exception {
        // Inserts every row on a worker thread and joins it, so the layout is stored before the
        // activity starts. An exception thrown on that thread does not make this method throw.
        Thread thread = new Thread(() -> {
            for (DbItem row : rows) LauncherDB.getDatabase(context).launcherDao().insertAdapter.insert(row);
        });
        thread.start();
        thread.join();
    }

    /**
     * Puts the row on the first page, screen 0, with container -100 at the given cell and the
     * package as its title, then returns the same object.
     */
    static DbItem pageRow(DbItem row, String id, String pkg, int cell) {
        row.id = id;
        row.packageName = pkg;
        row.title = pkg;
        row.container = -100L;
        row.screenId = 0L;
        row.cell = cell;
        return row;
    }

    static ShortcutItem notesShortcut() {
        // The shortcut sits in cell 1 and opens a web address with a VIEW intent in a new task.
        ShortcutItem shortcut = (ShortcutItem) pageRow(new ShortcutItem(), "notes-today", "com.example.notes", 1);
        shortcut.intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/notes/today"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return shortcut;
    }

    /** The home screen's icon for the package, on a page or in the dock. */
    static CustomBlissFrameLayout icon(IOSLauncherMainAct act, String pkg) {
        List<ViewGroup> grids = new ArrayList<>(act.pageGrids);
        grids.add(act.dock);
        for (ViewGroup grid : grids) {
            for (int i = 0; i < grid.getChildCount(); i++) {
                View child = grid.getChildAt(i);
                if (child instanceof CustomBlissFrameLayout && pkg.equals(((CustomBlissFrameLayout) child).getLauncherItem().packageName)) {
                    return (CustomBlissFrameLayout) child;
                }
            }
        }
        return null;
    }

    @Test
    public void pagesComeFromTheInstalledAppsAfterTheWidgetsPage() throws Exception {
        install(app, "com.example.notes", "Notes");
        install(app, "com.example.maps", "Maps");
        IOSLauncherMainAct act = startHome();
        assertNotNull(icon(act, "com.example.notes"));
        assertNotNull(icon(act, "com.example.maps"));
        // The widgets page is child 0 of the pages container, the first app grid is child 1, and
        // the home screen opens on that grid, page 1.
        assertEquals(act.widgetsPage, act.pagesContainer.getChildAt(0));
        assertEquals(act.pageGrids.get(0), act.pagesContainer.getChildAt(1));
        assertEquals(1, act.currentPage);
    }

    @Test
    public void tappingAnIconLaunchesItsApp() throws Exception {
        install(app, "com.example.notes", "Notes");
        IOSLauncherMainAct act = startHome();
        icon(act, "com.example.notes").findViewById(R.id.app_icon).performClick();
        Intent launched = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.example.notes", launched.getComponent().getPackageName());
    }

    @Test
    public void aLongPressWobblesWithUninstallBadgesUntilBack() throws Exception {
        install(app, "com.example.notes", "Notes");
        IOSLauncherMainAct act = startHome();
        CustomBlissFrameLayout notes = icon(act, "com.example.notes");
        notes.findViewById(R.id.app_icon).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(act.isEditing);
        notes.findViewById(R.id.uninstall_app).performClick();
        Intent uninstall = shadowOf(act).getNextStartedActivity();
        // The uninstall request carries a package URI whose scheme-specific part is the package
        // name.
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        assertEquals("com.example.notes", uninstall.getData().getSchemeSpecificPart());
        act.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(act.isEditing);
        // Leaving edit mode removes the uninstall badge views, not just hides them.
        assertNull(notes.findViewById(R.id.uninstall_app));
    }

    @Test
    public void theSetDefaultBannerShowsWhileAnotherHomeIsDefault() throws Exception {
        ResolveInfo otherHome = new ResolveInfo();
        otherHome.activityInfo = new ActivityInfo();
        otherHome.activityInfo.packageName = "com.example.home";
        otherHome.activityInfo.name = "com.example.home.Home";
        // Makes another package the resolver's answer for the HOME intent, so this launcher is not
        // the default.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), otherHome);
        IOSLauncherMainAct act = startHome();
        assertEquals(View.VISIBLE, act.setDefaultContainer.getVisibility());
        act.setDefaultButton.performClick();
        Intent homeSettings = shadowOf(act).getNextStartedActivity();
        assertEquals("android.settings.HOME_SETTINGS", homeSettings.getAction());
        // Started for its result in this task: a new task would answer at once with a cancel.
        assertEquals(0, homeSettings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        act.laterButton.performClick();
        assertEquals(View.GONE, act.setDefaultContainer.getVisibility());
        // The later button hides the banner and finishes the activity.
        assertTrue(act.isFinishing());
    }

    @Test
    public void aPackageEventOfAnotherKindIsPassedOver() {
        // Passes if the callback returns without throwing, even with a null argument, for an event
        // kind it does not handle.
        new LauncherEventCallback(null).onEvent(new LauncherEvent(603));
    }

    @Test
    public void aDeniedPermissionAsksForTheSettingsAndOneGrantDoesNot() throws Exception {
        IOSLauncherMainAct act = startHome();
        // 0 is PERMISSION_GRANTED and raises no dialog; -1 is PERMISSION_DENIED and opens a dialog
        // that points to the settings.
        act.onRequestPermissionsResult(1001, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, new int[]{0});
        assertNull(ShadowDialog.getLatestDialog());
        act.onRequestPermissionsResult(1001, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, new int[]{-1});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theStatusBarShowsTheBattery() throws Exception {
        IOSLauncherMainAct act = startHome();
        // Status 2 is BatteryManager.BATTERY_STATUS_CHARGING, so the charge icon shows beside the
        // 57% text.
        act.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 57).putExtra("status", 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("57%", act.batteryText.getText().toString());
        assertEquals(View.VISIBLE, act.chargeStatusIcon.getVisibility());
    }

    @Test
    public void installedAndRemovedPackagesChangeThePages() throws Exception {
        install(app, "com.example.notes", "Notes");
        install(app, "com.example.maps", "Maps");
        IOSLauncherMainAct act = startHome();
        LauncherApps launcherApps = (LauncherApps) app.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        // The removal and the install are both delivered through LauncherApps callbacks, and one
        // idle applies both to the pages.
        shadowOf(launcherApps).notifyPackageRemoved("com.example.maps");
        install(app, "com.example.chat", "Chat");
        shadowOf(launcherApps).notifyPackageAdded("com.example.chat");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(icon(act, "com.example.maps"));
        assertNotNull(icon(act, "com.example.chat"));
        assertNotNull(icon(act, "com.example.notes"));
    }

    @Test
    public void aNotificationPutsACountOnItsAppsIcon() throws Exception {
        install(app, "com.example.chat", "Chat");
        IOSLauncherMainAct act = startHome();
        // Two distinct keys give two rows for the package, so the badge reads 2 once the refresh
        // broadcast names that package.
        new NotificationDatabase(app).insertNotification("com.example.chat", "Anna", "", "k1", "See you at six", "1");
        new NotificationDatabase(app).insertNotification("com.example.chat", "Anna", "", "k2", "Bring the map", "2");
        act.sendBroadcast(new Intent("refreshAppBadgeIcon").putExtra("packageName", "com.example.chat"));
        shadowOf(Looper.getMainLooper()).idle();
        // The badge is looked up by the numeric view id the launcher gives it; after a tap on the
        // icon that view is gone.
        TextView badge = icon(act, "com.example.chat").findViewById(78866);
        assertEquals("2", badge.getText().toString());
        icon(act, "com.example.chat").findViewById(R.id.app_icon).performClick();
        assertNull(icon(act, "com.example.chat").findViewById(78866));
    }

    @Test
    public void tappingASavedShortcutOpensIt() throws Exception {
        install(app, "com.example.notes", "Notes");
        saveLayout(app, notesShortcut());
        IOSLauncherMainAct act = startHome();
        // Assumes icon returns the saved shortcut for the package, so the launch carries the
        // shortcut's web address.
        icon(act, "com.example.notes").findViewById(R.id.app_icon).performClick();
        Intent launched = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://example.com/notes/today", launched.getDataString());
    }

    @Test
    public void removingAPackageTakesItsIconsThatStandSideBySide() throws Exception {
        install(app, "com.example.maps", "Maps");
        install(app, "com.example.notes", "Notes");
        // The maps app sits in cell 0 and the notes shortcut in cell 1; the notes app itself has
        // no saved row.
        saveLayout(app, pageRow(new ApplicationItem(), "com.example.maps/com.example.maps.Main", "com.example.maps", 0), notesShortcut());
        IOSLauncherMainAct act = startHome();
        LauncherApps launcherApps = (LauncherApps) app.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        shadowOf(launcherApps).notifyPackageAdded("com.example.notes"); // the app's icon comes after its shortcut
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup page = act.pageGrids.get(0);
        assertTrue(((CustomBlissFrameLayout) page.getChildAt(page.getChildCount() - 2)).getLauncherItem() instanceof ShortcutItem);
        assertEquals("com.example.notes", ((CustomBlissFrameLayout) page.getChildAt(page.getChildCount() - 1)).getLauncherItem().packageName);
        // Removing the package takes both the shortcut and the app icon for notes, even though
        // they stand side by side, and leaves the maps icon in place.
        shadowOf(launcherApps).notifyPackageRemoved("com.example.notes");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(icon(act, "com.example.notes"));
        assertNotNull(icon(act, "com.example.maps"));
    }
}
