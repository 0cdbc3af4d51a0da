/*
 * Tests AppsRepository in two parts. First, a package removal reported by LauncherApps becomes a
 * PackageRemovedEvent on the singleton EventQueue, which waits in pending while no handler is set
 * and goes straight to the handler once one is. Second, publish merges the saved layout rows with
 * the installed apps and emits the home-screen list through appsHolder.relay.
 */
package launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.LauncherApps;
import android.os.Looper;

import events.EventQueue;
import events.LauncherEvent;
import events.PackageRemovedEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import model.ApplicationItem;
import model.DbItem;
import model.FolderItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppsRepositoryTest {
    @Test
    public void removedPackageReachesTheHomeScreenOnceItListens() {
        Context context = RuntimeEnvironment.getApplication();
        // Built only for its side effect: the constructor must hook into LauncherApps, or no event
        // would follow the removal below.
        new AppsRepository(context);
        EventQueue queue = EventQueue.getInstance();
        // EventQueue is a singleton, so a handler left by another test is cleared before checking
        // the no-handler path.
        queue.handler = null;
        shadowOf((LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE)).notifyPackageRemoved("com.example.gone");
        // The removal callback is delivered through the main looper, so nothing reaches the queue
        // until it is idled.
        shadowOf(Looper.getMainLooper()).idle();
        // No handler yet: the event waits.
        LauncherEvent waiting = queue.pending.poll();
        // The type number is checked as well as the event class and its package name.
        assertEquals(602, waiting.type);
        assertEquals("com.example.gone", ((PackageRemovedEvent) waiting).packageName);

        List<Object> received = new ArrayList<>();
        queue.handler = (EventQueue.Listener) received::add;
        shadowOf((LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE)).notifyPackageRemoved("com.example.other");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertEquals("com.example.other", ((PackageRemovedEvent) received.get(0)).packageName);
        // The first event was already polled out, so an empty queue shows the second one went to
        // the handler without being queued.
        assertEquals(0, queue.pending.size());
    }

    /**
     * Uses the id as the package name too, so each row matches the installed entry of the same id.
     */
    private static DbItem row(DbItem item, String id, long container, int cell) {
        item.id = id;
        item.packageName = id;
        item.container = container;
        item.cell = cell;
        return item;
    }

    @Test
    public void layoutKeepsItsOrderDropsRemovedAppsAndAddsNewOnes() {
        Map<String, DbItem> installed = new LinkedHashMap<>();
        // Insertion order is kept by LinkedHashMap; "new.app" has no saved row, and "a", "b" and
        // "c" do.
        for (String id : new String[]{"new.app", "b", "a", "c"}) installed.put(id, row(new ApplicationItem(), id, -100, -1));
        List<DbItem> rows = Arrays.asList(row(new ApplicationItem(), "c", -101, 0), row(new FolderItem(), "7", -100, 0),
                row(new FolderItem(), "8", -100, 1), row(new ApplicationItem(), "removed", -100, 2), row(new ApplicationItem(), "b", -100, 3),
                row(new ApplicationItem(), "a", 7, 0), row(new ApplicationItem(), "removed", 8, 0));
        AppsRepository repository = new AppsRepository(RuntimeEnvironment.getApplication());
        List<List> lists = new ArrayList<>();
        // Subscribing before publish captures the first emitted list as lists.get(0).
        repository.appsHolder.relay.subscribe(lists::add);
        // Trace of the expected result: "c" keeps its saved place in container -101, and folder 7
        // stays at -100. Folder 8 is dropped, since its only app was removed. The top-level
        // "removed" row is dropped, "b" stays, and "new.app", which has no row, is appended last.
        repository.publish(installed, rows);

        List<String> ids = new ArrayList<>();
        for (Object item : lists.get(0)) ids.add(((DbItem) item).id + " " + ((DbItem) item).container);
        // Folder 8 held only the removed app, so it goes too.
        assertEquals(Arrays.asList("c -101", "7 -100", "b -100", "new.app -100"), ids);
        // The folder at index 1 is "7"; app "a" has container 7 and ends up inside it, so a row's
        // container names its folder's id.
        assertEquals("a", ((DbItem) ((FolderItem) lists.get(0).get(1)).items.get(0)).id);
    }
}
