/*
 * Room's constructor calls createInvalidationTracker, and init calls createOpenHelper, which hands
 * this instance to LauncherDbOpenHelper to create and open the schema. clearAllTables and the DAO,
 * made on first use, are the other entry points.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.blur.LauncherItemDao;
import launcher.LauncherDbOpenHelper;

import java.util.HashMap;
import java.util.List;

/**
 * The implementation Room looks up by name (written by hand: no annotation processor runs here).
 * It opens the schema through LauncherDbOpenHelper and lets that helper, which lives in another
 * package, reach the callbacks, the open database and the invalidation tracker.
 */
public final class LauncherDB_Impl extends LauncherDB {
    /** Room's own callback list, the same object: Room sets it once, in init. */
    public List<Callback> mCallbacks;
    private volatile LauncherItemDao launcherDao;

    @Override
    public void init(DatabaseConfiguration configuration) {
        super.init(configuration);
        // Must follow super.init, because before it Room's list is still unset and this copy would
        // stay null.
        mCallbacks = (List<Callback>) super.mCallbacks;
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The string is the schema identity hash that RoomOpenHelper writes when it creates the
        // database and compares with the stored one on every open.
        RoomOpenHelper callback = new RoomOpenHelper(config, new LauncherDbOpenHelper(this), "932bba2ffee2413496f5ccb04f693a33");
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Watches both tables for changes; the empty maps mean no shadow tables and no views.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "launcher_items", "widget_items");
    }

    public void setDatabase(SupportSQLiteDatabase database) {
        mDatabase = database;
    }

    @Override
    public void internalInitInvalidationTracker(SupportSQLiteDatabase database) {
        // Only widens Room's method to public; the work is still Room's own.
        super.internalInitInvalidationTracker(database);
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `launcher_items`");
            db.execSQL("DELETE FROM `widget_items`");
            setTransactionSuccessful();
        } finally {
            // endTransaction rolls the deletes back unless setTransactionSuccessful was reached,
            // so both tables are emptied together or not at all.
            endTransaction();
        }
    }

    @Override
    public LauncherItemDao launcherDao() {
        if (launcherDao == null) {
            synchronized (this) {
                if (launcherDao == null) launcherDao = new LauncherItemDao(this);
            }
        }
        return launcherDao;
    }
}
