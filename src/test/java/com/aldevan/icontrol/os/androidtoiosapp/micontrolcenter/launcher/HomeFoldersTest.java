/*
 * Drives the launcher activity through Robolectric with synthetic touch and drag events to build,
 * rename, split and persist folders, to move icons on a page and into the dock, and to press the
 * widgets page's shortcut buttons. Helpers compute drag points in the workspace's coordinates and
 * pass the activity's draggedItem as the drag's local state. Static database and repository
 * instances are cleared around each test so every home start reads fresh state. Several helpers
 * sleep in real time because the launcher's touch handling and background saves run on the wall
 * clock, not on the paused looper.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.LauncherApps;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.SurfaceControl;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews.CustomBlissFrameLayout;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.database.LauncherDB;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import java.time.Duration;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.CustomSettingsAct;

import launcher.AppsRepository;
import model.ApplicationItem;
import model.DbItem;
import model.FolderItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Dragging icons on the home screen into folders, and the widgets page's shortcut buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeFoldersTest {
    /**
     * The Robolectric application shared by the helpers that install packages and save rows.
     */
    Context app = RuntimeEnvironment.getApplication();
    /**
     * The controller of the home activity currently running, kept so the next start or teardown
     * can destroy it first.
     */
    ActivityController<IOSLauncherMainAct> home;

    @Before
    public void freshData() {
        // Clears the static singletons so this test opens its own database and app list, not the
        // previous test's.
        LauncherDB.instance = null;
        AppsRepository.instance = null;
    }

    @After
    public void destroyHome() {
        // pause, stop and destroy are called in the lifecycle's order.
        if (home != null) home.pause().stop().destroy();
        AppsRepository.instance = null;
        LauncherDB.instance = null;
    }

    /**
     * Destroys any running home first. It then clears only the app repository and keeps
     * LauncherDB, so a restart re-reads the app list but, unless a test clears the database
     * instance too, uses the same database object.
     */
    IOSLauncherMainAct startHome() throws Exception {
        if (home != null) home.pause().stop().destroy();
        AppsRepository.instance = null;
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        home = Robolectric.buildActivity(IOSLauncherMainAct.class, intent).setup();
        IOSLauncherMainAct act = home.get();
        // Polls for at most 200 times 25 ms, about 5 seconds of real time, and idles the main
        // looper each round so that results posted by the loader are applied. No assertion follows
        // if loading never finishes.
        for (int i = 0; i < 200 && !act.appsLoaded; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // LauncherTask makes the drag controller
        return act;
    }

    /** The event the platform hands a drop target, at a point in the target's own coordinates. */
    static DragEvent dragEvent(int action, float x, float y, Object localState) throws Exception {
        // Builds the event through DragEvent's non-public static obtain by reflection, since the
        // public API offers no way to create one. Offsets, flags, clip data, surface and
        // permissions are left at zero or null. localState carries the dragged view, and the final
        // flag is true only for ACTION_DROP.
        return ReflectionHelpers.callStaticMethod(DragEvent.class, "obtain",
                ClassParameter.from(int.class, action), ClassParameter.from(float.class, x), ClassParameter.from(float.class, y),
                ClassParameter.from(float.class, 0f), ClassParameter.from(float.class, 0f), ClassParameter.from(int.class, 0),
                ClassParameter.from(Object.class, localState), ClassParameter.from(ClipDescription.class, null),
                ClassParameter.from(ClipData.class, null), ClassParameter.from(SurfaceControl.class, null),
                ClassParameter.from(Class.forName("com.android.internal.view.IDragAndDropPermissions"), null),
                ClassParameter.from(boolean.class, action == DragEvent.ACTION_DROP));
    }

    /** Presses the icon in edit mode and moves the finger after 200 ms: its drag starts. */
    static void startDrag(CustomBlissFrameLayout frame) throws Exception {
        // Both events use the same down time and land near the icon's corner; the move goes only 2
        // pixels from the press at (10, 10).
        View icon = frame.findViewById(R.id.app_icon);
        long down = SystemClock.uptimeMillis();
        icon.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Thread.sleep(200); // the listener reads the wall clock
        icon.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 12, 12, 0));
    }

    /** Hands the workspace's drag listener the event at a point of the window, above the view's centre by dy. */
    static void dragAt(IOSLauncherMainAct act, int action, View view, float dy) throws Exception {
        View workspace = act.findViewById(R.id.workspace);
        int[] origin = new int[2];
        workspace.getLocationInWindow(origin);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Converts the view's centre into the workspace's coordinates. For example, a view at
        // (100, 400) in the window with size 80 by 80, a workspace origin of (0, 50) and dy 0
        // gives (140, 390).
        float x = at[0] + view.getWidth() / 2f - origin[0];
        float y = at[1] + view.getHeight() / 2f - dy - origin[1];
        workspace.dispatchDragEvent(dragEvent(action, x, y, act.draggedItem));
    }

    /** Drags over the centre of the target icon and drops there. */
    static void dropOn(IOSLauncherMainAct act, View target) throws Exception {
        View icon = target.findViewById(R.id.app_icon);
        // Sends the full sequence, from drag start through location and drop to end, all at the
        // centre of the target's icon, as the platform would send it to a drop target.
        for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_LOCATION, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
            dragAt(act, action, icon, 0);
        }
        // Runs the work the drop posted to the main looper, such as rebuilding the page with the
        // new folder.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first child in the page's child order whose item is a FolderItem; it fails the
     * test instead of returning null.
     */
    static CustomBlissFrameLayout folderOn(ViewGroup page) {
        for (int i = 0; i < page.getChildCount(); i++) {
            View child = page.getChildAt(i);
            if (child instanceof CustomBlissFrameLayout && ((CustomBlissFrameLayout) child).getLauncherItem() instanceof FolderItem) {
                return (CustomBlissFrameLayout) child;
            }
        }
        throw new AssertionError("no folder on the page");
    }

    /**
     * Waits about one second of real time, 40 rounds of 25 ms, idling the looper each round, so
     * background writes can land before the home screen restarts.
     */
    static void awaitSaved() throws Exception {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void anIconDroppedOnAnotherMakesAFolderThatIsRenamedAndComesBackAfterARestart() throws Exception {
        IOSLauncherMainActTest.install(app, "com.example.notes", "Notes");
        IOSLauncherMainActTest.install(app, "com.example.mail", "Mail");
        IOSLauncherMainAct act = startHome();
        CustomBlissFrameLayout notes = IOSLauncherMainActTest.icon(act, "com.example.notes");
        CustomBlissFrameLayout mail = IOSLauncherMainActTest.icon(act, "com.example.mail");
        // A long press on one icon puts the home screen into edit mode, where icons can be
        // dragged.
        notes.findViewById(R.id.app_icon).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The drag must start from the icon that will move, here mail, and the next line checks
        // that the activity recorded it.
        startDrag(mail);
        assertEquals(mail, act.draggedItem);
        dropOn(act, notes);
        // The target icon is no longer a separate icon on any page or in the dock; both apps now
        // sit in one folder on the first page.
        assertNull(IOSLauncherMainActTest.icon(act, "com.example.notes"));
        CustomBlissFrameLayout folderView = folderOn(act.pageGrids.get(0));
        FolderItem folder = (FolderItem) folderView.getLauncherItem();
        assertEquals(2, folder.items.size());

        act.onBackPressed(); // leaves edit mode
        folderView.findViewById(R.id.app_icon).performClick();
        // Lets the folder window's opening run for 400 ms of virtual time before its visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, act.folderWindowContainer.getVisibility());
        // The folder's first page holds the two app icons.
        assertEquals(2, ((ViewGroup) act.folderApps.getChildAt(0)).getChildCount());
        act.folderTitleInput.setText("Work");
        // The DONE action makes the folder take the typed title.
        act.folderTitleInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Work", folder.title);
        // Tapping the area around the open folder closes it.
        act.folderWindowContainer.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.GONE, act.folderWindowContainer.getVisibility());
        awaitSaved();

        // Drops the database instance too, so the folder found after the restart must come from
        // the rows that were saved.
        LauncherDB.instance = null;
        act = startHome();
        assertNull(IOSLauncherMainActTest.icon(act, "com.example.notes"));
        FolderItem restored = (FolderItem) folderOn(act.pageGrids.get(0)).getLauncherItem();
        assertEquals("Work", restored.title);
        assertEquals(2, restored.items.size());
    }

    @Test
    public void aDragThatRestsMovesTheIconOnThePageAndIntoTheDock() throws Exception {
        IOSLauncherMainActTest.install(app, "com.example.notes", "Notes");
        IOSLauncherMainActTest.install(app, "com.example.mail", "Mail");
        IOSLauncherMainActTest.install(app, "com.example.clock", "Clock");
        IOSLauncherMainAct act = startHome();
        CustomBlissFrameLayout notes = IOSLauncherMainActTest.icon(act, "com.example.notes");
        CustomBlissFrameLayout clock = IOSLauncherMainActTest.icon(act, "com.example.clock");
        ViewGroup page = act.pageGrids.get(0);
        // Records the slot the clock icon should move into.
        int notesIndex = page.indexOfChild(notes);
        notes.findViewById(R.id.app_icon).performLongClick();
        startDrag(clock);
        View notesIcon = notes.findViewById(R.id.app_icon);
        dragAt(act, DragEvent.ACTION_DRAG_STARTED, notesIcon, 0);
        // Beside the icon, out of its folder radius: the reorder alarm puts the dragged icon in its place
        dragAt(act, DragEvent.ACTION_DRAG_LOCATION, notesIcon, notesIcon.getHeight() * 0.6f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // After 400 ms of rest the clock has not moved yet; another 200 ms, 600 in all, passes the
        // delay and the icon takes the slot.
        assertTrue(page.indexOfChild(clock) != notesIndex); // not before the drag has rested 500 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(notesIndex, page.indexOfChild(clock));
        dragAt(act, DragEvent.ACTION_DRAG_LOCATION, act.dock, 0);
        // Resting over the dock for 600 ms moves the icon into the dock before any drop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(act.dock, clock.getParent());
        dragAt(act, DragEvent.ACTION_DROP, act.dock, 0);
        dragAt(act, DragEvent.ACTION_DRAG_ENDED, act.dock, 0);
        assertEquals(act.dock, clock.getParent());
        // The dock's container value is -101, while pageRow gives page icons -100.
        assertEquals(-101L, clock.getLauncherItem().container);
    }

    @Test
    public void theWidgetsPageShortcutsLaunchTheirAppsOrSayWhatIsMissing() throws Exception {
        IOSLauncherMainActTest.install(app, "com.example.notes", "Notes"); // the home screen builds its pages for some app
        ComponentName gmail = new ComponentName("com.google.android.gm", "com.google.android.gm.Main");
        // Registers a launcher activity only for the first button's package, so that button has
        // something to start.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(gmail);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(gmail,
                new IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
        IOSLauncherMainAct act = startHome();
        act.widgetsPage.findViewById(R.id.w_btnGmail).performClick();
        assertEquals("com.google.android.gm", shadowOf(act).getNextStartedActivity().getComponent().getPackageName());
        act.widgetsPage.findViewById(R.id.w_btnGooglePlay).performClick();
        // The store button's package was never registered, so no activity starts and a toast names
        // what is missing.
        assertNull(shadowOf(act).getNextStartedActivity());
        assertEquals("Please install the Google Play application.", ShadowToast.getTextOfLatestToast());
        act.widgetsPage.findViewById(R.id.w_settings).performClick();
        // The settings activity is started only after some delay, so 250 ms of virtual time must
        // pass before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(CustomSettingsAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anIconDraggedOutOfATwoAppFolderEndsTheFolder() throws Exception {
        IOSLauncherMainActTest.install(app, "com.example.notes", "Notes");
        IOSLauncherMainActTest.install(app, "com.example.mail", "Mail");
        // Builds a two-app folder the same way as the first test: a long press, then a drag of
        // mail onto notes.
        IOSLauncherMainAct act = startHome();
        CustomBlissFrameLayout notes = IOSLauncherMainActTest.icon(act, "com.example.notes");
        notes.findViewById(R.id.app_icon).performLongClick();
        startDrag(IOSLauncherMainActTest.icon(act, "com.example.mail"));
        dropOn(act, notes);
        act.onBackPressed();
        folderOn(act.pageGrids.get(0)).findViewById(R.id.app_icon).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        ViewGroup folderPage = (ViewGroup) act.folderApps.getChildAt(0);
        startDrag((CustomBlissFrameLayout) folderPage.getChildAt(1)); // an open folder's icons drag at once
        for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
            dragAt(act, action, act.dock, 0); // outside the folder's pages
        }
        // Dropping one icon out of a two-app folder leaves one app inside, so the folder is
        // undone: its window closes and both apps are again separate icons.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.GONE, act.folderWindowContainer.getVisibility());
        assertNotNull(IOSLauncherMainActTest.icon(act, "com.example.notes"));
        assertNotNull(IOSLauncherMainActTest.icon(act, "com.example.mail"));
        // The icon that was dragged out is back on a page, with container -100.
        assertEquals(-100L, IOSLauncherMainActTest.icon(act, "com.example.mail").getLauncherItem().container);
    }

    /**
     * Despite its name, sets whatever container it is given. The dock uses -101, and a folder's id
     * number is used to place apps inside that folder. The row's id becomes pkg/pkg.Main and the
     * same row object is returned.
     */
    static DbItem inDock(DbItem row, String pkg, long container, int cell) {
        IOSLauncherMainActTest.pageRow(row, pkg + "/" + pkg + ".Main", pkg, cell).container = container;
        return row;
    }

    @Test
    public void aFolderSavedInTheDockStaysThereWhenOneOfItsAppsGoes() throws Exception {
        for (String name : new String[]{"notes", "maps", "clock"}) IOSLauncherMainActTest.install(app, "com.example." + name, name);
        // The folder row goes in dock cell 0. Its id is then set to the number that the two app
        // rows below use as their container, which places notes and maps inside it.
        FolderItem saved = (FolderItem) inDock(new FolderItem(), "folder", -101L, 0);
        saved.id = "1700000000000";
        IOSLauncherMainActTest.saveLayout(app, saved, inDock(new ApplicationItem(), "com.example.clock", -101L, 1),
                inDock(new ApplicationItem(), "com.example.notes", 1700000000000L, 0), inDock(new ApplicationItem(), "com.example.maps", 1700000000000L, 1));
        IOSLauncherMainAct act = startHome();
        assertEquals(2, ((FolderItem) folderOn(act.dock).getLauncherItem()).items.size());

        // Removing one of the folder's two apps leaves one item, but the folder stays in the dock,
        // and the clock icon in the next dock cell stays too.
        shadowOf((LauncherApps) app.getSystemService(Context.LAUNCHER_APPS_SERVICE)).notifyPackageRemoved("com.example.maps");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((FolderItem) folderOn(act.dock).getLauncherItem()).items.size());
        assertNotNull(IOSLauncherMainActTest.icon(act, "com.example.clock"));
    }
}
