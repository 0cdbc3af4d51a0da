/*
 * Installs a fake Notes app, reloads AppProvider against a fresh AppsRepository, and waits for the
 * repository's relay to emit a list. The first item must carry the app's package/activity id and
 * container -100.
 */
package app.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.database.LauncherDB;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainActTest;

import java.util.ArrayList;
import java.util.List;

import launcher.AppsRepository;
import model.DbItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppProviderTest {
    @Test
    public void installedAppsComeBackAsItems() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Cleared so a fresh database instance is made, rather than reusing one held from earlier.
        LauncherDB.instance = null;
        IOSLauncherMainActTest.install(context, "com.example.notes", "Notes");

        AppsRepository repository = new AppsRepository(context);
        List<List> lists = new ArrayList<>();
        // Subscribing before the reload catches the list the reload emits.
        repository.appsHolder.relay.subscribe(lists::add);
        new AppProvider(context, repository).reload();
        // Polls up to 100 times with 50 ms sleeps, about 5 seconds in all, and drains the main
        // looper each round for work that other threads post back.
        for (int i = 0; i < 100 && lists.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        DbItem item = (DbItem) lists.get(0).get(0);
        assertEquals("com.example.notes/com.example.notes.Main", item.id);
        assertEquals(-100L, item.container);
    }
}
