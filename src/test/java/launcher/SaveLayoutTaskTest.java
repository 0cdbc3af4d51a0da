/*
 * Tests that SaveLayoutTask writes the dock, the pages and a folder's contents to LauncherDB, and
 * that a second save replaces the first. Each launcher item rides on a CustomBlissFrameLayout
 * inside the dock or a page GridLayout. The database singleton is dropped and reopened before the
 * raw rows are read back in container, screen and cell order.
 */
package launcher;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.widget.GridLayout;

import androidx.room.RoomDatabase;
import org.robolectric.RuntimeEnvironment;

import app.blur.LauncherItemDao;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews.CustomBlissFrameLayout;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews.CustomDockGridLayout;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.database.LauncherDB;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.ApplicationItem;
import model.DbItem;
import model.FolderItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaveLayoutTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private CustomBlissFrameLayout frame(DbItem item) {
        CustomBlissFrameLayout frame = new CustomBlissFrameLayout(context);
        // The task reads each item from the frame it is set on, so every child view needs one.
        frame.setLauncherItem(item);
        return frame;
    }

    private static ApplicationItem app(String id) {
        ApplicationItem app = new ApplicationItem();
        app.id = id;
        app.packageName = id;
        return app;
    }

    /**
     * join blocks until the work ends, so whatever it wrote or collected is in place when the call
     * returns.
     */
    private static void offMainThread(Runnable work) throws InterruptedException {
        Thread thread = new Thread(work);
        thread.start();
        thread.join();
    }

    @Test
    public void savedLayoutComesBackInOrderAfterReopening() throws Exception {
        LauncherDB.instance = null; // a database of an earlier test's application
        CustomDockGridLayout dock = new CustomDockGridLayout(context);
        dock.addView(frame(app("dock.a")));
        GridLayout page0 = new GridLayout(context);
        FolderItem folder = new FolderItem();
        // The id is numeric because the folder's children store it as their container, a long, as
        // in the expected "in.folder.b 1700000000000".
        folder.id = "1700000000000";
        folder.title = "Games";
        folder.items.addAll(Arrays.asList(app("in.folder.b"), app("in.folder.a")));
        page0.addView(frame(app("page0.a")));
        page0.addView(frame(folder));
        GridLayout page1 = new GridLayout(context);
        page1.addView(frame(app("page1.a")));
        List<GridLayout> pages = Arrays.asList(page0, page1);
        LauncherRepository repository = new LauncherRepository(context);
        // Saved twice, as the home screen does: the second save replaces the rows.
        offMainThread(new SaveLayoutTask(repository, pages, dock));
        // Removing child 0 and adding it back moves page0.a behind the folder, so the second save
        // gives the folder cell 0 and page0.a cell 1.
        page0.removeViewAt(0);
        page0.addView(frame(app("page0.a")));
        offMainThread(new SaveLayoutTask(repository, pages, dock));
        // Closing and clearing the singleton makes the read below open a new connection, so the
        // rows must come from storage rather than from the open instance.
        LauncherDB.getDatabase(context).close();
        LauncherDB.instance = null;

        List<String> rows = new ArrayList<>();
        offMainThread(() -> {
            LauncherItemDao dao = LauncherDB.getDatabase(context).launcherDao();
            // ORDER BY container puts the dock (-101) first, then page items (-100), then the
            // folder's children, whose container is the folder id. Within a container, rows sort
            // by screen and then cell.
            try (Cursor cursor = ((RoomDatabase) dao.database).query("SELECT * FROM launcher_items ORDER BY container, screen_id, cell", null)) {
                while (cursor.moveToNext()) {
                    DbItem item = LauncherItemDao.readItem(cursor);
                    rows.add(item.id + " " + item.container + " " + item.screenId + " " + item.cell);
                }
            }
        });
        // Dock and folder children get screen -1 and their child index as cell. Page items get
        // their page index as screen and their child index as cell.
        assertEquals(Arrays.asList("dock.a -101 -1 0", "1700000000000 -100 0 0", "page0.a -100 0 1", "page1.a -100 1 0",
                "in.folder.b 1700000000000 -1 0", "in.folder.a 1700000000000 -1 1"), rows);
    }
}
