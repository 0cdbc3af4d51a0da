/*
 * Gives the launcher one shared access point to its item table: the name update runs directly on
 * the caller's thread, while deletions and layout saves are queued on the disk I/O executor.
 */
package launcher;

import android.content.Context;
import android.support.v4.media.DeferredTask;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.blur.LauncherItemDao;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews.CustomDockGridLayout;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.database.LauncherDB;

import executor.AppExecutors;

import java.util.List;

public final class LauncherRepository {

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built object to other
     * threads.
     */
    public static volatile LauncherRepository instance;

    public final Context context;
    public final AppExecutors executor = AppExecutors.DEFAULT;

    public LauncherRepository(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's context is kept; later calls return the same instance whatever context
     * they pass.
     */
    public static LauncherRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (LauncherRepository.class) {
                if (instance == null) {
                    instance = new LauncherRepository(context);
                }
            }
        }
        return instance;
    }

    public final void updateItem(String name, String id) {
        // The delete for id runs before the update, and outside the update's transaction.
        LauncherDB.getDatabase(context).launcherDao().deleteItem(id);
        LauncherItemDao dao = LauncherDB.getDatabase(context).launcherDao();
        dao.database.assertNotSuspendingTransaction();
        // Prepared update statement: argument 1 is the id and argument 2 the name, and a null
        // value binds SQL NULL.
        SupportSQLiteStatement statement = dao.updateStatement.acquire();
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        if (name == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, name);
        }
        dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
            // Released in finally so the shared statement goes back to the DAO even when the
            // update throws.
            dao.updateStatement.release(statement);
        }
    }

    public final void deleteItemAsync(String id) {
        // Returns at once; the DeferredTask gets this repository and the id and runs later on the
        // disk I/O executor.
        executor.diskIo.execute(new DeferredTask(this, id));
    }

    public final void saveLayoutAsync(List pageGrids, CustomDockGridLayout dockLayout) {
        // The order of pageGrids becomes each page item's screen id when the task runs.
        executor.diskIo.execute(new SaveLayoutTask(this, pageGrids, dockLayout));
    }
}
