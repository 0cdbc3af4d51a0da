/*
 * Builds an app item from a LauncherActivityInfo: its id, title, launch intent, system flags and
 * disabled state, all read once at construction.
 */
package model;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;

import user.UserProfile;

/**
 * A launchable activity of one user profile. appType is 111 for a plain app, 745 for the clock and
 * 746 for the calendar (whose icon shows the date). flags is 0 for a user app, 1 for a system app
 * and has bit 2 for an updated system app: only 0 and bit 2 can be uninstalled.
 */
public class ApplicationItem extends DbItem {
    public int appType = 111;
    public int flags;
    public boolean isDisabled;

    public ApplicationItem() {
        itemType = 0;
    }

    public ApplicationItem(LauncherActivityInfo info, UserProfile user) {
        this();
        ComponentName component = info.getComponentName();
        ApplicationInfo app = info.getApplicationInfo();
        this.user = user;
        packageName = component.getPackageName();
        id = componentKey(component, user);
        title = String.valueOf(info.getLabel());
        // The launch intent names exactly this component, and NEW_TASK lets any context start it.
        intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(component)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        if ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) flags |= 1;
        // A preinstalled app that has been updated carries both flags, so its flags value is 3.
        if ((app.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) flags |= 2;
        // Disabled covers both a disabled app and a suspended one.
        isDisabled = !app.enabled || (app.flags & ApplicationInfo.FLAG_SUSPENDED) != 0;
    }

    /** The item id of an app: its component, and the user's serial when not the main user. */
    public static String componentKey(ComponentName component, UserProfile user) {
        String key = component.flattenToString();
        // For example, one component gives "pkg/pkg.Main" for the main user and "pkg/pkg.Main#10"
        // for a profile with serial 10.
        return user == null || user.serial == 0 ? key : key + "#" + user.serial;
    }
}
