/*
 * Handles a dialog button press on MainScreenAct, chosen by the integer fixed at construction; the
 * pressed button index is not used. 0 opens this app's details page in system settings, and any
 * other value cancels the dialog and finishes this activity together with those below it in the
 * task that share its affinity.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.MainScreenAct;

public final class MainScreenDialogListener implements DialogInterface.OnClickListener {
    public final MainScreenAct activity;
    public final int action;

    public MainScreenDialogListener(MainScreenAct activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        switch (action) {
            case 0: // open the app's details settings
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A URI with the "package" scheme and this app's name points the details screen at
                // this app.
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                activity.startActivity(intent);
                break;
            default:
                dialog.cancel();
                activity.finishAffinity();
                break;
        }

    }
}
