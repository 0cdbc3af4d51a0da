/*
 * Static helpers: bindRow wires a settings row to a SettingsShortcutClickListener that carries the
 * activity and a code, and checkNotNull throws NullPointerException on a null value.
 */
package com.mbridge.msdk.video.bt.a;

import android.view.View;

import app.listeners.SettingsShortcutClickListener;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.CustomSettingsAct;

/** The app's own settings-row and null-check helpers. */
public final class SettingsRows {
    private SettingsRows() {}

    /** Makes a settings row open its entry (code as in SettingsShortcutClickListener). */
    public static void bindRow(CustomSettingsAct activity, int code, View row) {
        // Each call installs a new listener, which replaces any click listener the row had before.
        row.setOnClickListener(new SettingsShortcutClickListener(activity, code));
    }

    /** Throws NullPointerException when the value is null. */
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
