/*
 * Builds the Room database file launcher.db on first request, using double-checked locking on a
 * volatile field, and exposes its DAO.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.blur.LauncherItemDao;

/** The launcher's Room database (launcher_items, widget_items); one instance for the process. */
public abstract class LauncherDB extends RoomDatabase {
    public static volatile LauncherDB instance;

    public static LauncherDB getDatabase(Context context) {
        if (instance == null) {
            synchronized (LauncherDB.class) {
                if (instance == null) {
                    // Built from the application context, so the singleton never holds an
                    // activity; Room finds LauncherDB_Impl by its name.
                    instance = Room.databaseBuilder(context.getApplicationContext(), LauncherDB.class, "launcher.db").build();
                }
            }
        }
        return instance;
    }

    public abstract LauncherItemDao launcherDao();
}
