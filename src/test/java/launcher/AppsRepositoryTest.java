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
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppsRepositoryTest {
    @Test
    public void removedPackageReachesTheHomeScreenOnceItListens() {
        Context context = RuntimeEnvironment.getApplication();
        new AppsRepository(context);
        EventQueue queue = EventQueue.getInstance();
        queue.handler = null;
        shadowOf((LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE)).notifyPackageRemoved("com.example.gone");
        shadowOf(Looper.getMainLooper()).idle();
        // No handler yet: the event waits.
        LauncherEvent waiting = queue.pending.poll();
        assertEquals(602, waiting.type);
        assertEquals("com.example.gone", ((PackageRemovedEvent) waiting).packageName);

        List<Object> received = new ArrayList<>();
        queue.handler = (EventQueue.Listener) received::add;
        shadowOf((LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE)).notifyPackageRemoved("com.example.other");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertEquals("com.example.other", ((PackageRemovedEvent) received.get(0)).packageName);
        assertEquals(0, queue.pending.size());
    }
}
