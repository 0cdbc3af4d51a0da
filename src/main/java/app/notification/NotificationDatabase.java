package app.notification;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.facebook.internal.j_2;

import java.util.ArrayList;

/**
 * SQLite store "notifications", version 1, with one table; its UNIQUE notification_key column is
 * how repeated notifications are detected.
 */
public final class NotificationDatabase extends SQLiteOpenHelper {

    public final Context context;

    public NotificationDatabase(Context context ) {
        super(context, "notifications", null, 1);
        this.context = context;
    }

    /**
     * Returns true only for a new row; a UNIQUE clash is logged and returns false, while other SQL
     * errors propagate. Opens and closes the database on each call.
     */
    public final boolean insertNotification(String packageName, String title, String imageName, String key, String message, String timeStamp) {
        long insertId ;
        final SQLiteDatabase writableDatabase = getWritableDatabase();
        final ContentValues contentValues = new ContentValues();
        contentValues.put("notification_key", key);
        contentValues.put("packagename", packageName);
        contentValues.put("title", title);
        contentValues.put("imgname", imageName);
        contentValues.put("msg", message);
        contentValues.put("timestmp", timeStamp);
        try {
            insertId = writableDatabase.insertOrThrow("tblNotifications", null, contentValues);
        } catch (final SQLiteConstraintException ex) {
            j_2.c("Database-" + "UNIQUE constraint failed: " + ex.getMessage());
            insertId = -1L;
        }
        writableDatabase.close();
        return insertId != -1L;
    }

    /**
     * Columns are read by position in create order: key, title, imgname, timestmp, msg,
     * packagename; changing that order breaks this mapping. An empty table gives an empty list.
     */
    public final ArrayList<NotificationItem> loadNotifications() {
        final SQLiteDatabase readableDatabase = getReadableDatabase();
        final Cursor rawQuery = readableDatabase.rawQuery("SELECT * FROM tblNotifications", null);
        final ArrayList<NotificationItem> list = new ArrayList<>();
        if (rawQuery.moveToFirst()) {
            do {
                final NotificationItem notificationItem = new NotificationItem();
                notificationItem.key = rawQuery.getString(0);
                notificationItem.title = rawQuery.getString(1);
                notificationItem.imageName = rawQuery.getString(2);
                notificationItem.dateTime = rawQuery.getString(3);
                notificationItem.message = rawQuery.getString(4);
                notificationItem.packageName = rawQuery.getString(5);
                list.add(notificationItem);
            } while (rawQuery.moveToNext());
            rawQuery.close();
            readableDatabase.close();
            return list;
        }
        rawQuery.close();
        readableDatabase.close();
        return list;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tblNotifications (notification_key TEXT UNIQUE, title TEXT,imgname TEXT,timestmp TEXT,msg TEXT,packagename TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops every stored notification and recreates the table.
        db.execSQL("DROP TABLE IF EXISTS tblNotifications");
        db.execSQL("CREATE TABLE tblNotifications (notification_key TEXT UNIQUE, title TEXT,imgname TEXT,timestmp TEXT,msg TEXT,packagename TEXT)");
    }
}
