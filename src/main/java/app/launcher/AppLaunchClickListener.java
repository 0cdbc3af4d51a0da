/*
 * Turns taps on launcher shortcuts into actions, with the mode fixed at construction choosing the
 * action: closing or hiding the default-launcher prompt, opening the home-app settings, launching
 * a named or user-selected app, opening the camera, or opening a snapshot of the screen. Every
 * branch acts through the IOSLauncherMainAct it was built with. Most app launches catch failures,
 * and some turn them into a toast asking the user to install the app. Any mode outside 0 to 10
 * falls to the default branch, which clears the search input.
 */
package app.launcher;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;

public final class AppLaunchClickListener implements View.OnClickListener {
    private final int mode;
    private final IOSLauncherMainAct activity;

    public AppLaunchClickListener(IOSLauncherMainAct activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The mode is set once in the constructor, so one instance always performs the same
        // action.
        switch (mode) {
            case 0: {
                String source = activity.launchedFrom;
                // A null launchedFrom turns the default-launcher prompt off for good and closes the
                // activity. "helloScreen" only hides the view, and other values do nothing.
                if (source != null) {
                    if (source.equals("helloScreen")) {
                        activity.setDefaultContainer.setVisibility(View.GONE);
                    }
                } else {
                    activity.setDefaultContainer.setVisibility(View.GONE);
                    IOSLauncherMainAct.appSettings.edit().putBoolean("defaultlauncher", false).apply();
                    activity.resetDefaultLauncher();
                    activity.finish();
                }
                break;
            }
            case 1: {
                // The result of this settings screen comes back through activityResultLauncher.
                Intent intent = new Intent("android.settings.HOME_SETTINGS");
                activity.activityResultLauncher.launch(intent);
                break;
            }
            case 2:
                // getLaunchIntentForPackage returns null when the package has no launch entry, and
                // any exception raised while launching is caught here and shown as an install
                // prompt.
                try {
                    activity.startActivity(activity.getPackageManager()
                            .getLaunchIntentForPackage("com.google.android.apps.maps"));
                } catch (Exception e) {
                    Toast.makeText(activity.getApplicationContext(), "Please install the Google Maps application.", Toast.LENGTH_LONG)
                            .show();
                }
                break;
            case 3:
                // The Handler is created on the thread running onClick, so LauncherTask mode 1
                // runs there 200 ms later; that task snapshots the root view and opens the
                // settings screen.
                new Handler().postDelayed(new LauncherTask(activity, 1), 200L);
                break;
            case 4:
                try {
                    Intent launchIntent = activity.getPackageManager()
                            .getLaunchIntentForPackage(PackageUtils.getSelectedPackage(activity.getApplicationContext()));
                    if (launchIntent != null) {
                        // NEW_TASK starts the selected app in its own task rather than on top of
                        // the launcher's.
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(launchIntent);
                    }
                } catch (Exception e) {
                }
                break;
            case 5:
                try {
                    // Fallbacks run in order: ActivityNotFoundException opens the Play Store web
                    // page. Any other exception, or a failure of that web fallback, reaches the
                    // outer catch, which opens the market: URI.
                    try {
                        activity.startActivity(activity.getPackageManager()
                                .getLaunchIntentForPackage("com.google.android.apps.meetings"));
                    } catch (ActivityNotFoundException e) {
                        activity.startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.meetings")));
                    }
                } catch (Exception e) {
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id=com.google.android.apps.meetings")));
                }
                break;
            case 6:
                activity.openCamera();
                break;
            case 7:
                try {
                    activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage("com.google.android.gm"));
                } catch (Exception e) {
                    Toast.makeText(activity.getApplicationContext(), "Please install the Gmail application.", Toast.LENGTH_LONG).show();
                }
                break;
            case 8: {
                Intent intent = new Intent("android.intent.action.SHOW_ALARMS");
                // This intent is used only for the query below; the activity actually started is
                // the chosen package's ordinary launch intent.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Use the last app that can show alarms
                String packageName = "";
                for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(intent, 0)) {
                    packageName = info.activityInfo.packageName;
                }
                // An empty name means no activity answered SHOW_ALARMS, so nothing is launched. If
                // two apps resolve, the second one in the list wins.
                if (!packageName.equals("")) {
                    try {
                        activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(packageName));
                    } catch (Exception e) {
                    }
                }
                break;
            }
            case 9:
                try {
                    activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage("com.android.vending"));
                } catch (Exception e) {
                    Toast.makeText(activity.getApplicationContext(), "Please install the Google Play application.", Toast.LENGTH_LONG)
                            .show();
                }
                break;
            case 10:
                try {
                    activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage("com.android.chrome"));
                } catch (Exception e) {
                    Toast.makeText(activity.getApplicationContext(), "Please install Google Chrome application.", Toast.LENGTH_LONG)
                            .show();
                }
                break;
            default:
                // Reached by any mode other than 0 to 10.
                activity.clearSearchInput(view);
                break;
        }
    }
}
