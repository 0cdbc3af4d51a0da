/*
 * Maps launcher items to and from launcher_items rows: insertAdapter writes a DbItem's fields into
 * nine bound columns, updateStatement renames by item_id, deleteItem removes one row inside a
 * transaction, and readItem rebuilds a typed item from a cursor row. Writes and reads must agree
 * on encodings: text columns carry null as SQL NULL, an icon is stored as PNG bytes and an intent
 * as its URI string, and readItem reverses each. Each statement object compiles its SQL once and
 * is shared, so acquire and release must always pair.
 */
package app.blur;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.ByteArrayOutputStream;

import model.ApplicationItem;
import model.DbItem;
import model.FolderItem;
import model.ShortcutItem;

/**
 * Statements on launcher_items (written by hand: no annotation processor runs here). An insert
 * replaces the row with the same item_id, since the whole layout is saved again and again.
 */
public final class LauncherItemDao {
    public final RoomDatabase database;
    /**
     * Callers insert through this adapter directly; it compiles the query below once and calls
     * bind for each item.
     */
    public final EntityInsertionAdapter<DbItem> insertAdapter;
    /** Argument 1 is the item_id, argument 2 the new title. */
    public final SharedSQLiteStatement updateStatement;
    private final SharedSQLiteStatement deleteStatement;

    public LauncherItemDao(RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityInsertionAdapter<DbItem>(database) {
            @Override
            protected String createQuery() {
                // The nine placeholders follow the column list, so bind's indices 1 to 9 must keep
                // this order; OR REPLACE makes a second save of the same item_id overwrite the row
                // rather than fail.
                return "INSERT OR REPLACE INTO `launcher_items` (`item_id`,`item_type`,`container`,`screen_id`,`cell`,`title`,`icon`,`intent_uri`,`package`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, DbItem item) {
                bindText(stmt, 1, item.id);
                stmt.bindLong(2, item.itemType);
                stmt.bindLong(3, item.container);
                stmt.bindLong(4, item.screenId);
                stmt.bindLong(5, item.cell);
                bindText(stmt, 6, item.title);
                // Only a shortcut keeps its icon here: apps take theirs from the icon provider.
                if (item.itemType == 1 && item.icon instanceof BitmapDrawable) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    ((BitmapDrawable) item.icon).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
                    stmt.bindBlob(7, out.toByteArray());
                } else {
                    stmt.bindNull(7);
                }
                // toUri(0) here pairs with parseUri(uri, 0) in readItem; a null intent is stored
                // as NULL, and readItem then leaves intent unset.
                bindText(stmt, 8, item.intent == null ? null : item.intent.toUri(0));
                bindText(stmt, 9, item.packageName);
            }
        };
        updateStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                // Numbered parameters let the binding order differ from the text order: index 1
                // binds item_id although it appears last, and index 2 binds the title.
                return "UPDATE `launcher_items` SET `title` = ?2 WHERE `item_id` = ?1";
            }
        };
        deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `launcher_items` WHERE `item_id` = ?";
            }
        };
    }

    /**
     * bindString can't take null, so a null value is bound as SQL NULL instead.
     */
    private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) stmt.bindNull(index);
        else stmt.bindString(index, value);
    }

    public void deleteItem(String itemId) {
        // Room rejects this blocking call when the current thread is inside a coroutine-based
        // transaction.
        database.assertNotSuspendingTransaction();
        // The shared statement is compiled once and reused; this acquire is matched by the release
        // in the finally block, even when the delete throws.
        SupportSQLiteStatement stmt = deleteStatement.acquire();
        bindText(stmt, 1, itemId);
        // Without setTransactionSuccessful, endTransaction rolls the delete back, so a throwing
        // update leaves the row in place.
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteStatement.release(stmt);
        }
    }

    /** The item of the cursor's current row, typed by item_type; apps get no user or icon here. */
    public static DbItem readItem(Cursor cursor) {
        int type = cursor.getInt(cursor.getColumnIndexOrThrow("item_type"));
        // item_type picks the subclass: 0 an app, 1 a shortcut, 2 a folder; any other number, such
        // as 5, gives a plain DbItem that still records itemType 5.
        DbItem item = type == 0 ? new ApplicationItem() : type == 1 ? new ShortcutItem()
                : type == 2 ? new FolderItem() : new DbItem();
        item.itemType = type;
        // Every column read here must be in the cursor's projection, including keyId, which the
        // insert never binds; getColumnIndexOrThrow throws IllegalArgumentException for a missing
        // one.
        item.keyId = cursor.getLong(cursor.getColumnIndexOrThrow("keyId"));
        item.id = cursor.getString(cursor.getColumnIndexOrThrow("item_id"));
        item.container = cursor.getLong(cursor.getColumnIndexOrThrow("container"));
        item.screenId = cursor.getLong(cursor.getColumnIndexOrThrow("screen_id"));
        item.cell = cursor.getInt(cursor.getColumnIndexOrThrow("cell"));
        item.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        item.packageName = cursor.getString(cursor.getColumnIndexOrThrow("package"));
        byte[] icon = cursor.getBlob(cursor.getColumnIndexOrThrow("icon"));
        // A NULL icon blob, as written for every non-shortcut, leaves the item's icon untouched.
        if (icon != null) {
            item.icon = new BitmapDrawable(null, BitmapFactory.decodeByteArray(icon, 0, icon.length));
        }
        String uri = cursor.getString(cursor.getColumnIndexOrThrow("intent_uri"));
        if (uri != null) {
            try {
                item.intent = Intent.parseUri(uri, 0);
            } catch (java.net.URISyntaxException e) {
                item.intent = null;
            }
        }
        return item;
    }
}
