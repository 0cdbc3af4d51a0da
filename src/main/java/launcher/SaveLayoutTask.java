/*
 * Writes the current home screen layout to the database by reading each item from the dock and
 * page views, stamping where it sits and inserting all of them in one transaction. Dock items get
 * container -101 and screen -1. Page items get container -100 and their page index, and items in
 * both places get their child index as cell. A folder is added before its own items, which take
 * the folder's id as container, screen -1 and their position in the folder as cell.
 */
package launcher;

import android.widget.GridLayout;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews.CustomBlissFrameLayout;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews.CustomDockGridLayout;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.database.LauncherDB;

import app.blur.LauncherItemDao;

import model.DbItem;
import model.FolderItem;

import java.util.ArrayList;
import java.util.List;

public final class SaveLayoutTask implements Runnable {
    public final List layouts;
    public final List gridLayouts;
    public final GridLayout dock;
    public final LauncherRepository repository;

    public SaveLayoutTask(LauncherRepository repository,List grids, CustomDockGridLayout dock) {
        this.repository = repository;
        // layouts and gridLayouts refer to the same list of page GridLayouts.
        this.layouts = grids;
        this.gridLayouts = grids;
        this.dock = dock;
    }

    @Override
    public final void run() {
        List items = new ArrayList();
        for (int c = 0; c < dock.getChildCount(); ++c) {
            // Every dock child must be a CustomBlissFrameLayout; unlike pages, the dock has no tag
            // filter.
            CustomBlissFrameLayout itemView = (CustomBlissFrameLayout) dock.getChildAt(c);
            DbItem item = itemView.getLauncherItem();
            // itemType 2 marks a folder, which must then be a FolderItem.
            if (item.itemType == 2) {
                FolderItem folder = (FolderItem) item;
                folder.screenId = -1;
                folder.cell = c;
                folder.container = -101;
                items.add(item);
                // Example: a dock holding an app and then a folder of two apps yields the app
                // (cell 0), the folder (cell 1), then the two apps with cells 0 and 1 inside that
                // folder.
                for (int q = 0; q < folder.items.size(); q++) {
                    DbItem child = (DbItem) folder.items.get(q);
                    child.screenId = -1;
                    // The folder id must parse as a long, or NumberFormatException ends the run
                    // before anything is inserted.
                    child.container = Long.parseLong(folder.id);
                    child.cell = q;
                    items.add(child);
                }
            } else {
                item.screenId = -1;
                item.container = -101;
                item.cell = c;
                items.add(item);
            }
        }

        for (int i = 0; i < gridLayouts.size(); i++) {
            GridLayout layout = (GridLayout) gridLayouts.get(i);
            for (int j = 0; j < layout.getChildCount(); j++) {
                // Children tagged "mio" are skipped but still count toward j, so an item that
                // follows one such child on a page gets cell 1, not 0.
                if (layout.getChildAt(j).getTag() == null ||
                        !layout.getChildAt(j).getTag().equals("mio")) {
                    DbItem item = ((CustomBlissFrameLayout) layout.getChildAt(j)).getLauncherItem();
                    if (item.itemType == 2) {
                        FolderItem folder = (FolderItem) item;
                        folder.screenId = i;
                        folder.cell = j;
                        folder.container = -100;
                        items.add(item);
                        for (int k = 0; k < folder.items.size(); k++) {
                            DbItem child = (DbItem) folder.items.get(k);
                            // Folder contents keep screen -1 even on a page; their place comes
                            // only from container and cell.
                            child.screenId = -1;
                            child.container = Long.parseLong(folder.id);
                            child.cell = k;
                            items.add(child);
                        }
                    } else {
                        item.screenId = i;
                        item.container = -100;
                        item.cell = j;
                        items.add(item);
                    }
                }
            }
        }
        LauncherItemDao dao = LauncherDB.getDatabase(repository.context).launcherDao();
        dao.database.assertNotSuspendingTransaction();
        // One transaction covers the whole list, so a failed insert ends without
        // setTransactionSuccessful and nothing from this run is kept.
        dao.database.beginTransaction();
        try {
            dao.insertAdapter.insert(items);
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
    }
}
