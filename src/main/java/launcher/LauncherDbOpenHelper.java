/*
 * Tells Room how to create, drop, open and check a launcher database at schema version 5 with two
 * tables, launcher_items and widget_items. Room calls createAllTables on a new file and
 * dropAllTables on a destructive migration. It calls onPreMigrate and onPostMigrate around
 * migrations, onValidateSchema to compare the live tables with the expected ones, and onOpen once
 * the connection is ready. Each lifecycle hook except the two migration ones forwards to the
 * callbacks registered on the held LauncherDB_Impl, and onOpen also attaches the connection to
 * that object.
 */
package launcher;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.database.LauncherDB_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class LauncherDbOpenHelper extends RoomOpenHelper.Delegate {
    /**
     * Shared with Room's generated database: dropAllTables, onCreate and onOpen read its callback
     * list, and onOpen hands it the live connection.
     */
    public final LauncherDB_Impl database;
    public LauncherDbOpenHelper(LauncherDB_Impl newDatabase) {
        // 5 is the schema version Room compares against the version stored in an existing database
        // file.
        super(5);
        database = newDatabase;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // keyId is an autoincrement row key and item_id is the item's own text id; title, icon,
        // intent_uri and package are the only nullable columns.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `launcher_items` (`keyId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_id` TEXT NOT NULL, `item_type` INTEGER NOT NULL, `container` INTEGER NOT NULL, `screen_id` INTEGER NOT NULL, `cell` INTEGER NOT NULL, `title` TEXT, `icon` BLOB, `intent_uri` TEXT, `package` TEXT)");
        // Unique on item_id, so two rows can never share an item id even though their keyId values
        // differ.
        supportSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_launcher_items_item_id` ON `launcher_items` (`item_id`)");
        // height and order take 0 and 99999 when an insert omits them, and onValidateSchema
        // expects exactly these default texts.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `widget_items` (`id` INTEGER NOT NULL, `height` INTEGER NOT NULL DEFAULT 0, `order` INTEGER NOT NULL DEFAULT 99999, PRIMARY KEY(`id`))");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the schema identity hash that Room compares on open; INSERT OR REPLACE
        // keeps a single row however often this runs.
        supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '932bba2ffee2413496f5ccb04f693a33')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `launcher_items`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `widget_items`");
        // Each registered callback is told of the destructive migration only after both tables are
        // gone; a null list skips notification.
        LauncherDB_Impl impl = this.database;
        if (impl.mCallbacks != null) {
            int size = impl.mCallbacks.size();
            for (int i = 0; i < size; i++) {
                impl.mCallbacks.get(i).onDestructiveMigration(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
        LauncherDB_Impl impl = this.database;
        if (impl.mCallbacks != null) {
            int size = impl.mCallbacks.size();
            for (int i = 0; i < size; i++) {
                impl.mCallbacks.get(i).onCreate(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        // The connection is attached and the invalidation tracker initialised before any callback
        // runs, so callbacks already see a ready database.
        this.database.setDatabase(supportSQLiteDatabase);
        this.database.internalInitInvalidationTracker(supportSQLiteDatabase);
        LauncherDB_Impl impl = this.database;
        if (impl.mCallbacks != null) {
            int size = impl.mCallbacks.size();
            for (int i = 0; i < size; i++) {
                impl.mCallbacks.get(i).onOpen(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Removes Room's full-text-search sync triggers before migration steps run.
        DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Expected shape of launcher_items: keyId is the only column with primary key position 1,
        // the others have 0, and each NOT NULL flag must match the CREATE TABLE above.
        HashMap hashMap = new HashMap(10);
        hashMap.put("keyId", new TableInfo.Column("keyId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        hashMap.put("item_id", new TableInfo.Column("item_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        hashMap.put("item_type", new TableInfo.Column("item_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        hashMap.put("container", new TableInfo.Column("container", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        hashMap.put("screen_id", new TableInfo.Column("screen_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        hashMap.put("cell", new TableInfo.Column("cell", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        hashMap.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        hashMap.put("icon", new TableInfo.Column("icon", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        hashMap.put("intent_uri", new TableInfo.Column("intent_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        hashMap.put("package", new TableInfo.Column("package", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys are expected, and exactly one index: the unique one on item_id.
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(1);
        hashSet2.add(new TableInfo.Index("index_launcher_items_item_id", true, Arrays.asList("item_id")));
        TableInfo expected = new TableInfo("launcher_items", hashMap, hashSet, hashSet2);
        // TableInfo.read gets the actual columns, keys and indices from the open database; any
        // difference, such as a missing NOT NULL, makes equals fail.
        TableInfo found = TableInfo.read(supportSQLiteDatabase, "launcher_items");
        if (!expected.equals(found)) {
            // launcher_items is checked first, so when both tables differ only its mismatch is
            // reported.
            return new RoomOpenHelper.ValidationResult(false, "launcher_items(com.ios.launcherios.core.database.model.LauncherItem).\n Expected:\n" + expected + "\n Found:\n" + found);
        }
        HashMap hashMap2 = new HashMap(3);
        hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Defaults are compared as SQL text, so "0" and "99999" must stay in step with the DEFAULT
        // clauses in createAllTables.
        hashMap2.put("height", new TableInfo.Column("height", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        hashMap2.put("order", new TableInfo.Column("order", "INTEGER", true, 0, "99999", TableInfo.CREATED_FROM_ENTITY));
        TableInfo expectedWidgets = new TableInfo("widget_items", hashMap2, new HashSet(0), new HashSet(0));
        TableInfo foundWidgets = TableInfo.read(supportSQLiteDatabase, "widget_items");
        if (expectedWidgets.equals(foundWidgets)) {
            // Valid only when both tables match.
            return new RoomOpenHelper.ValidationResult(true, null);
        }
        return new RoomOpenHelper.ValidationResult(false, "widget_items(com.ios.launcherios.core.database.model.WidgetItem).\n Expected:\n" + expectedWidgets + "\n Found:\n" + foundWidgets);
    }
}
