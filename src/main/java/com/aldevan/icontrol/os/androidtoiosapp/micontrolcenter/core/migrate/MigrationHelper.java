/*
 * Parses the asset with Gson and keeps the entries that a MinVersionPredicate built from the
 * stored version accepts. It sorts them and rewrites the matching launcher_items rows in order.
 * The stored version becomes currentVersion only after every rename has run.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.migrate;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.database.LauncherDB;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Renames, in the saved layout, the app components that changed their names since the layout's
 * version: assets/migration.json lists the renames by version range; the version reached is kept
 * in the preferences.
 */
public final class MigrationHelper {
    /**
     * ?1 is the old name, ?2 the new flattened one, ?3 its package. With old "a/.Main" and new
     * "b/b.Main", the row "a/.Main#x" becomes "b/b.Main#x" with package "b", while "a/.MainX" is
     * left alone.
     */
    private static final String RENAME = "UPDATE `launcher_items` SET `item_id` = ?2 || substr(`item_id`, length(?1) + 1), `package` = ?3"
            + " WHERE `item_id` = ?1 OR substr(`item_id`, 1, length(?1) + 1) = ?1 || '#'";

    public static void migrate(Context context) {
        CurrentMigrationModel model;
        try (Reader reader = new InputStreamReader(context.getAssets().open("migration.json"), "UTF-8")) {
            model = new Gson().fromJson(reader, CurrentMigrationModel.class);
        } catch (IOException e) {
            // A missing or unreadable asset ends the run without touching the stored version.
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("migration", Context.MODE_PRIVATE);
        int version = prefs.getInt("version", 0);
        // Also covers an empty asset, for which Gson returns null; an equal or lower
        // currentVersion means there is nothing to do.
        if (model == null || model.currentVersion <= version) return;
        List<MigrationInfoModel> infos = new ArrayList<>();
        if (model.migrate_infos != null) {
            for (MigrationInfoModel info : model.migrate_infos) {
                if (new MinVersionPredicate(version).test(info)) infos.add(info);
            }
        }
        Collections.sort(infos);
        SupportSQLiteDatabase db = LauncherDB.getDatabase(context).getOpenHelper().getWritableDatabase();
        for (MigrationInfoModel info : infos) {
            if (info.components == null) continue;
            for (MigrateComponentInfoModel component : info.components) {
                ComponentName target = ComponentName.unflattenFromString(component.new_component_name);
                // Names ComponentName cannot parse, such as ones without a '/', are skipped.
                if (target == null) continue;
                db.execSQL(RENAME, new Object[]{component.old_component_name, target.flattenToString(), target.getPackageName()});
            }
        }
        // Reached only when every rename succeeded, because an exception from execSQL leaves the
        // method first; apply() writes in the background.
        prefs.edit().putInt("version", model.currentVersion).apply();
    }
}
