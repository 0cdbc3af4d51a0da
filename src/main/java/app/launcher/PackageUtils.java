/*
 * Asks the package manager which activity would open a generic image-view intent and returns that
 * activity's package name.
 */
package app.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

public final class PackageUtils {
    private PackageUtils() {
    }

    /** The app the photos button opens: the first that shows pictures, or null when none does. */
    public static String getSelectedPackage(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setType("image/*");
        // With several viewers and no default, the resolve can give the system chooser, whose
        // package then comes back.
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        return info != null && info.activityInfo != null ? info.activityInfo.packageName : null;
    }
}
