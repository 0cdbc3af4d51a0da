package com.mbridge.msdk.video.bt.a;

import android.view.View;

import app.listeners.SettingsShortcutClickListener;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.CustomSettingsAct;

/** The app's own settings-row and null-check helpers (merged under this name). */
public final class e_2 {
    private e_2() {}

    /** Makes a settings row open its entry (code as in SettingsShortcutClickListener). */
    public static void u(CustomSettingsAct activity, int code, View row) {
        row.setOnClickListener(new SettingsShortcutClickListener(activity, code));
    }

    /** Throws NullPointerException when the value is null. */
    public static void v(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
