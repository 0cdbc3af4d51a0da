/*
 * Handles the buttons of a permission dialog for PermissionsAct. Mode 0 opens this app's details
 * page in system settings, where the permission can be granted. Any other mode cancels the dialog
 * and closes every activity of this affinity. The button index passed in is ignored; mode alone
 * picks the action.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.PermissionsAct;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final PermissionsAct activity;

    public PermissionDialogClickListener(PermissionsAct act, int mode) {
        this.mode = mode;
        this.activity = act;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
                this.activity.startActivity(intent);
                return;
            default:
                dialogInterface.cancel();
                this.activity.finishAffinity();
                return;
        }
    }
}
