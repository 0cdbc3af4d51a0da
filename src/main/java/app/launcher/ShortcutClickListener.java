/*
 * Runs one launcher behaviour per click, chosen by the action code. Codes 0, 1 and 2 pass the
 * clicked view to enableFolderTitleCursor, closeFolderOrEditMode and stopEditMode. Code 3 opens a
 * calendar app, or toasts when none resolves. Any other code opens ShowWeatherDetailsAct, first
 * drawing rootView into MyApplication.wallpaperBitmap, when location permission allows it.
 * Otherwise it asks for fine and coarse location.
 */
package app.launcher;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.MyApplication;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.wetherdetails.ShowWeatherDetailsAct;

import java.io.ByteArrayOutputStream;

public final class ShortcutClickListener implements View.OnClickListener {
    public final int action;
    public final IOSLauncherMainAct launcher;


    public ShortcutClickListener(IOSLauncherMainAct launcher, int action) {
        this.action = action;
        this.launcher = launcher;
    }

    public final void onClick(View view) {
        IOSLauncherMainAct launcher = this.launcher;
        switch (this.action) {
            default: {
                // When fine location is not granted, an analytics event is logged. The inner check
                // then needs both fine and coarse granted, so it normally falls through to the
                // permission request.
                if (launcher.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                    MyApplication.instance.logAnalyticsEvent(new Bundle(), "permission_access_location");
                    Log.e("EventRegister", "PermissionsAct --> addListner --> permission_access_location");
                    if (ContextCompat.checkSelfPermission(launcher, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(launcher, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                        MyApplication.wallpaperBitmap = Bitmap.createBitmap(launcher.rootView.getWidth(), launcher.rootView.getHeight(), Bitmap.Config.ARGB_8888);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        MyApplication.wallpaperBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        Canvas canvas = new Canvas(MyApplication.wallpaperBitmap);
                        launcher.rootView.draw(canvas);
                        launcher.startActivity(new Intent(launcher, ShowWeatherDetailsAct.class));
                    } else {
                        // Request code 1001 is the value the activity receives in
                        // onRequestPermissionsResult for this request.
                        ActivityCompat.requestPermissions(launcher, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 1001);
                    }
                } else {
                    // The bitmap is sized to rootView, and rootView is then drawn into it through
                    // the Canvas. The weather screen can then read the launcher's current look
                    // from the static field. createBitmap throws IllegalArgumentException if
                    // rootView has not been measured and its width or height is 0.
                    MyApplication.wallpaperBitmap = Bitmap.createBitmap(launcher.rootView.getWidth(), launcher.rootView.getHeight(), Bitmap.Config.ARGB_8888);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    MyApplication.wallpaperBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Canvas canvas = new Canvas(MyApplication.wallpaperBitmap);
                    launcher.rootView.draw(canvas);
                    launcher.startActivity(new Intent(launcher, ShowWeatherDetailsAct.class));
                }
                break;
            }
            case 2: {
                launcher.stopEditMode(view);
                break;
            }
            case 1: {
                launcher.closeFolderOrEditMode(view);
                break;
            }
            case 0: {
                launcher.enableFolderTitleCursor(view);
                break;
            }
            case 3: {
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.APP_CALENDAR");
                // resolveActivity with MATCH_DEFAULT_ONLY returns null when no activity handles
                // MAIN with the APP_CALENDAR category, so startActivity runs only when a handler
                // exists.
                if (launcher.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    launcher.startActivity(intent);
                } else {
                    Toast.makeText(launcher, "No calendar app found", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
