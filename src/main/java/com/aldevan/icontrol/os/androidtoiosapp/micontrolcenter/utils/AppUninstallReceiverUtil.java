/*
 * Closes an activity when a given package is removed: the receiver keeps the package name and
 * compares it with each broadcast's data.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Watches PACKAGE_REMOVED for one package; when that app is gone, the screen about it (the
 * registering activity) closes.
 */
public final class AppUninstallReceiverUtil extends BroadcastReceiver {
    public final String packageName;

    public AppUninstallReceiverUtil(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        // A package broadcast carries a package: URI whose scheme-specific part is the package
        // name. The close happens only when the receiving context is an Activity.
        if (data != null && packageName.equals(data.getSchemeSpecificPart()) && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
