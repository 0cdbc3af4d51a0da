/*
 * Plain mutable holder of one app row's label, package name and icon, read by AppListAdapter.
 */
package app.listeners;

import android.graphics.drawable.Drawable;

public final class AppInfo {
    public String label;
    public String packageName;
    public Drawable icon;
}
