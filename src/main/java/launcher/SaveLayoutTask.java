package launcher;

import android.widget.GridLayout;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews.CustomBlissFrameLayout;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews.CustomDockGridLayout;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.database.LauncherDB;

import app.blur.LauncherItemDao;

import model.DbItem;
import model.FolderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds database rows for every dock and page item from the current views and inserts them in
 * one transaction.
 */
public final class SaveLayoutTask implements Runnable {
    public final List layouts;
    public final List gridLayouts;
    public final GridLayout dock;
    public final LauncherRepository repository;

    public SaveLayoutTask(LauncherRepository repository,List grids, CustomDockGridLayout dock) {
        this.repository = repository;
        this.layouts = grids;
        // layouts and gridLayouts refer to the same list.
        this.gridLayouts = grids;
        this.dock = dock;
    }

    @Override
    public final void run() {
        LauncherRepository repository = this.repository;
        GridLayout dock = this.dock;

        List items = new ArrayList();
        for (int c = 0; c < dock.getChildCount(); ++c) {
            CustomBlissFrameLayout itemView = (CustomBlissFrameLayout) dock.getChildAt(c);
            DbItem lu = itemView.getLauncherItem();
            // Item type 2 is a folder. The folder row is added before the rows of its contents.
            if (lu.itemType == 2) {
                FolderItem ii = (FolderItem) lu;
                ii.screenId = -1;
                ii.cell = c;
                // Dock items use container -101 and screen -1, with cell set to the position in
                // the dock.
                ii.container = -101;
                items.add(lu);
                for (int q = 0; q < ii.items.size(); q++) {
                    DbItem lu2 = (DbItem) ii.items.get(q);
                    lu2.screenId = -1;
                    // Folder contents point at the folder through its itemId. That itemId must
                    // parse as a long, or NumberFormatException ends the task before anything is
                    // written.
                    lu2.container = Long.parseLong(ii.id);
                    lu2.cell = q;
                    items.add(lu2);
                }
            } else {
                lu.screenId = -1;
                lu.container = -101;
                lu.cell = c;
                items.add(lu);
            }
        }

        for (int i = 0; i < gridLayouts.size(); i++) {
            GridLayout layout = (GridLayout) gridLayouts.get(i);
            for (int j = 0; j < layout.getChildCount(); j++) {
                // Children tagged "mio" are skipped. An untagged child counts as an item.
                if (layout.getChildAt(j).getTag() == null ||
                        !layout.getChildAt(j).getTag().equals("mio")) {
                    DbItem lu = ((CustomBlissFrameLayout) layout.getChildAt(j)).getLauncherItem();
                    if (lu.itemType == 2) {
                        FolderItem ii = (FolderItem) lu;
                        ii.screenId = i;
                        ii.cell = j;
                        // Page items use container -100, the page index as screen and the child
                        // index as cell.
                        ii.container = -100;
                        items.add(

                                lu);
                        for (int k = 0; k < ii.items.size(); k++) {
                            DbItem lu2 = (DbItem) ii.items.get(k);
                            lu2.screenId = -1;
                            lu2.container = Long.parseLong(ii.id);
                            lu2.cell = k;
                            items.add(lu2);
                        }
                    } else {
                        lu.screenId = i;
                        lu.container = -100;
                        lu.cell = j;
                        items.add(lu);
                    }
                }
            }
        }
        LauncherItemDao dao = (LauncherItemDao) LauncherDB.getDatabase(repository.context).launcherDao();
        ((RoomDatabase) dao.database).assertNotSuspendingTransaction();
        ((RoomDatabase) dao.database).beginTransaction();
        // endTransaction in finally rolls back every insert unless setTransactionSuccessful was
        // reached.
        try {
            ((EntityInsertionAdapter) dao.insertAdapter).insert(items);
            ((RoomDatabase) dao.database).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) dao.database).endTransaction();
        }
    }
}
