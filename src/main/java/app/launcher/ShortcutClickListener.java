package app.launcher;

import android.content.Intent;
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

/**
 * One click listener for several launcher views. Action 0–3 picks a handler, and any other value
 * opens weather details.
 */
public final class ShortcutClickListener implements View.OnClickListener {
    public final int action;
    public final IOSLauncherMainAct launcher;


    public ShortcutClickListener(IOSLauncherMainAct launcher, int action) {
        this.action = action;
        this.launcher = (IOSLauncherMainAct)launcher;
    }

    public final void onClick(View view) {
        int action = this.action;
        IOSLauncherMainAct mainSBA = this.launcher;
        switch (action) {
            default: {
                // Without fine location permission, fine and coarse location are requested with
                // request code 1001.
                if (mainSBA.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != 0) {
                    MyApplication.instance.logAnalyticsEvent(new Bundle(), "permission_access_location");
                    Log.e("EventRegister", "PermissionsAct --> addListner --> permission_access_location");
                    if (ContextCompat.checkSelfPermission(mainSBA, "android.permission.ACCESS_FINE_LOCATION") == 0 && (ContextCompat.checkSelfPermission(mainSBA, "android.permission.ACCESS_COARSE_LOCATION") == 0)) {
                        // rootView must already be laid out, because a zero width or height makes
                        // createBitmap throw. The capture lands in MyApplication.wallpaperBitmap
                        // before the details screen starts.
                        MyApplication.wallpaperBitmap = Bitmap.createBitmap((int)mainSBA.rootView.getWidth(), (int)mainSBA.rootView.getHeight(), (Bitmap.Config)Bitmap.Config.ARGB_8888);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        MyApplication.wallpaperBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        Canvas canvas = new Canvas(MyApplication.wallpaperBitmap);
                        mainSBA.rootView.draw(canvas);
                        mainSBA.startActivity(new Intent(mainSBA, ShowWeatherDetailsAct.class));
                    } else {
                        ActivityCompat.requestPermissions(mainSBA, (String[])new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, (int)1001);
                    }
                } else {
                    // Same capture as above, done before the details activity is started.
                    MyApplication.wallpaperBitmap = Bitmap.createBitmap((int)mainSBA.rootView.getWidth(), (int)mainSBA.rootView.getHeight(), (Bitmap.Config)Bitmap.Config.ARGB_8888);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    MyApplication.wallpaperBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Canvas canvas = new Canvas(MyApplication.wallpaperBitmap);
                    mainSBA.rootView.draw(canvas);
                    mainSBA.startActivity(new Intent(mainSBA, ShowWeatherDetailsAct.class));
                }
                break;
            }
            case 2: {
                mainSBA.stopEditMode(view);
                break;
            }
            case 1: {
                mainSBA.closeFolderOrEditMode(view);
                break;
            }
            case 0: {
                mainSBA.enableFolderTitleCursor(view);
                break;
            }
            case 3: {
                String packageName = IOSLauncherMainAct.lastPackageName;
                // Any app handling the calendar category qualifies. It is started only if one
                // resolves, and otherwise a short toast is shown.
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.APP_CALENDAR");
                // 65536 = PackageManager.MATCH_DEFAULT_ONLY
                if (mainSBA.getPackageManager().resolveActivity(intent, 65536) != null) {
                    mainSBA.startActivity(intent);
                } else {
                    // 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(mainSBA, "No calendar app found", 0).show();
                }
            }
        }
    }
}
