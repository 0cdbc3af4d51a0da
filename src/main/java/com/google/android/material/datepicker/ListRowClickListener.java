/*
 * A click listener shared by two adapters: the kind picks the adapter type that owner is cast to,
 * and position picks the row from that adapter's items. Kind 1 starts AppDetailAct with the row's
 * package and label. Kind 2 stores the notification's package in a static field of
 * IOSLauncherMainAct, runs the swipe unlock and finishes the lock screen. Any other kind does
 * nothing.
 */
package com.google.android.material.datepicker;

import android.content.Intent;
import android.view.View;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.AppDetailAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.lockscreen.LockScreenAct;

import app.listeners.AppInfo;
import app.listeners.AppListAdapter;
import app.lockscreen.NotificationAdapter;
import app.lockscreen.SwipeUnlockTouchListener;
import app.notification.NotificationItem;

/**
 * A tap on a list row. kind 2: a lock-screen notification; its app is
 * handed to the home screen to open (lastPackageName), and the lock screen unlocks as by a swipe,
 * through the passcode when one is set. kind 1: a row of the settings app list opens that app's
 * detail screen.
 */
public final class ListRowClickListener implements View.OnClickListener {
    public final Object owner;
    /**
     * The position is fixed when the row is bound but read from the adapter's items at tap time,
     * so it must still index the same row then.
     */
    public final int position;
    public final int kind;

    public ListRowClickListener(Object owner, int position, int kind) {
        this.owner = owner;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            AppListAdapter adapter = (AppListAdapter) owner;
            AppInfo app = (AppInfo) adapter.items.get(position);
            // The extras are keyed "packageName" and "appName"; the screen being started must read
            // these exact keys.
            adapter.context.startActivity(new Intent(adapter.context, AppDetailAct.class)
                    .putExtra("packageName", app.packageName).putExtra("appName", app.label));
            return;
        }
        if (kind == 2) {
            NotificationAdapter adapter = (NotificationAdapter) owner;
            // For kind 2, the adapter's context must be the LockScreenAct itself, or this cast
            // fails.
            LockScreenAct activity = (LockScreenAct) adapter.context;
            // The package is set before the unlock runs, so it is already in place when the lock
            // screen closes.
            IOSLauncherMainAct.lastPackageName = ((NotificationItem) adapter.items.get(position)).packageName;
            new SwipeUnlockTouchListener(activity, activity.fromNotificationCenter).unlock();
            activity.finish();
        }
    }
}
