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
import android.os.Looper;
import android.os.Process;
import android.os.UserHandle;
import android.graphics.Rect;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews.CustomBlissFrameLayout;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.database.LauncherDB;

import app.notification.NotificationDatabase;
import compat.LauncherAppsHelper;
import launcher.AppsRepository;
import model.FolderItem;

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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The home screen's jobs, from the activity as the HOME intent starts it. */
@RunWith(RobolectricTestRunner.class)
public class IOSLauncherMainActTest {
    Context app = RuntimeEnvironment.getApplication();

    static void install(Context context, String pkgName, String label) throws Exception {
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
    public void aWidgetsPageShortcutLaunchesItsAppOrAsksToInstallIt() throws Exception {
        install(app, "com.example.notes", "Notes");
        IOSLauncherMainAct act = startHome();
        View gmail = act.widgetsPage.findViewById(R.id.w_btnGmail);
        gmail.performClick();
        assertEquals("Please install the Gmail application.", ShadowToast.getTextOfLatestToast());
        install(app, "com.google.android.gm", "Gmail");
        ResolveInfo main = new ResolveInfo();
        main.activityInfo = new ActivityInfo();
        main.activityInfo.packageName = "com.google.android.gm";
        main.activityInfo.name = "com.google.android.gm.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.google.android.gm"), main);
        gmail.performClick();
        assertEquals("com.google.android.gm", shadowOf(act).getNextStartedActivity().getComponent().getPackageName());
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
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        assertEquals("com.example.notes", uninstall.getData().getSchemeSpecificPart());
        act.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(act.isEditing);
        assertNull(notes.findViewById(R.id.uninstall_app));
    }

    @Test
    public void theSetDefaultBannerShowsWhileAnotherHomeIsDefault() throws Exception {
        ResolveInfo otherHome = new ResolveInfo();
        otherHome.activityInfo = new ActivityInfo();
        otherHome.activityInfo.packageName = "com.example.home";
        otherHome.activityInfo.name = "com.example.home.Home";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), otherHome);
        IOSLauncherMainAct act = startHome();
        assertEquals(View.VISIBLE, act.setDefaultContainer.getVisibility());
        act.setDefaultButton.performClick();
        assertEquals("android.settings.HOME_SETTINGS", shadowOf(act).getNextStartedActivity().getAction());
        act.laterButton.performClick();
        assertEquals(View.GONE, act.setDefaultContainer.getVisibility());
        assertTrue(act.isFinishing());
    }

    @Test
    public void aDeniedPermissionAsksForTheSettingsAndOneGrantDoesNot() throws Exception {
        IOSLauncherMainAct act = startHome();
        act.onRequestPermissionsResult(1001, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, new int[]{0});
        assertNull(ShadowDialog.getLatestDialog());
        act.onRequestPermissionsResult(1001, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, new int[]{-1});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theStatusBarShowsTheBattery() throws Exception {
        IOSLauncherMainAct act = startHome();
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
        new NotificationDatabase(app).insertNotification("com.example.chat", "Anna", "", "k1", "See you at six", "1");
        new NotificationDatabase(app).insertNotification("com.example.chat", "Anna", "", "k2", "Bring the map", "2");
        act.sendBroadcast(new Intent("refreshAppBadgeIcon").putExtra("packageName", "com.example.chat"));
        shadowOf(Looper.getMainLooper()).idle();
        TextView badge = icon(act, "com.example.chat").findViewById(78866);
        assertEquals("2", badge.getText().toString());
        icon(act, "com.example.chat").findViewById(R.id.app_icon).performClick();
        assertNull(icon(act, "com.example.chat").findViewById(78866));
    }

    static DragEvent drag(int action, float x, float y, Object local) {
        return DragEvent.obtain(action, x, y, 0, 0, 0, local, null, null, null, null, true);
    }

    @Test
    public void droppingAnIconOnAnotherMakesAFolderThatOpensAndTakesAName() throws Exception {
        install(app, "com.example.notes", "Notes");
        install(app, "com.example.maps", "Maps");
        IOSLauncherMainAct act = startHome();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        View notesIcon = icon(act, "com.example.notes").findViewById(R.id.app_icon);
        notesIcon.performLongClick();
        notesIcon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Thread.sleep(200);
        notesIcon.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_MOVE, 20, 20, 0));
        View workspace = act.findViewById(R.id.workspace);
        int[] origin = new int[2];
        workspace.getLocationInWindow(origin);
        Rect target = new Rect();
        icon(act, "com.example.maps").findViewById(R.id.app_icon).getGlobalVisibleRect(target);
        float x = target.exactCenterX() - origin[0];
        float y = target.exactCenterY() - origin[1];
        act.dragController.onDrag(workspace, drag(DragEvent.ACTION_DRAG_LOCATION, x, y, act.draggedItem));
        act.dragController.onDrag(workspace, drag(DragEvent.ACTION_DROP, x, y, act.draggedItem));
        act.dragController.onDrag(workspace, drag(DragEvent.ACTION_DRAG_ENDED, x, y, act.draggedItem));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(icon(act, "com.example.notes"));
        assertNull(icon(act, "com.example.maps"));
        CustomBlissFrameLayout folderIcon = null;
        for (int i = 0; i < act.pageGrids.get(0).getChildCount(); i++) {
            View child = act.pageGrids.get(0).getChildAt(i);
            if (child instanceof CustomBlissFrameLayout && ((CustomBlissFrameLayout) child).getLauncherItem() instanceof FolderItem) {
                folderIcon = (CustomBlissFrameLayout) child;
            }
        }
        FolderItem folder = (FolderItem) folderIcon.getLauncherItem();
        assertEquals(2, folder.items.size());

        act.onBackPressed();
        folderIcon.findViewById(R.id.app_icon).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, act.folderWindowContainer.getVisibility());
        act.folderTitleInput.setText("Travel");
        act.folderTitleInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Travel", folder.title);
        act.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.GONE, act.folderWindowContainer.getVisibility());

        // The saved layout comes back on the next start
        Thread.sleep(300);
        AppsRepository.instance = null;
        IOSLauncherMainAct again = startHome();
        FolderItem restored = null;
        for (int i = 0; i < again.pageGrids.get(0).getChildCount(); i++) {
            View child = again.pageGrids.get(0).getChildAt(i);
            if (child instanceof CustomBlissFrameLayout && ((CustomBlissFrameLayout) child).getLauncherItem() instanceof FolderItem) {
                restored = (FolderItem) ((CustomBlissFrameLayout) child).getLauncherItem();
            }
        }
        assertEquals("Travel", restored.title);
        assertEquals(2, restored.items.size());
        assertNull(icon(again, "com.example.notes"));
    }
}
