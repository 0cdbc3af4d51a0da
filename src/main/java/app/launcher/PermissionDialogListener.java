/*
 * Handles a dialog button, with the mode chosen at construction. Mode 0 opens this app's details
 * page in the system settings; any other mode cancels the dialog and closes the activity together
 * with every activity below it in the same task.
 */
package app.launcher;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    private final int mode;
    private final IOSLauncherMainAct activity;

    public PermissionDialogListener(IOSLauncherMainAct activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (mode == 0) {
            // Open this app's system settings page
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The "package" scheme with this app's name points the details screen at this app.
            intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
            this.activity.startActivity(intent);
        } else {
            dialogInterface.cancel();
            // finishAffinity also closes every activity below this one in its task, not just this
            // activity.
            this.activity.finishAffinity();
        }
    }
}
