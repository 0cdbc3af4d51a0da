/*
 * Reverse-geocodes a latitude and longitude with the platform Geocoder in the default locale. It
 * stores the first result's locality in the launcher's static weatherCity, then reports back on
 * the UI thread through ToastRunnable: 0 after a lookup with results, 1 after an IOException.
 * getFromLocation can block on network I/O, which is why the UI work is handed to runOnUiThread.
 */
package app.launcher;

import android.location.Address;
import android.location.Geocoder;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public final class GeocodeTask implements Runnable {
    public final IOSLauncherMainAct activity;
    public final double latitude;
    public final double longitude;


    public GeocodeTask(IOSLauncherMainAct activity, double latitude, double longitude) {
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void run() {
        Geocoder geocoder = new Geocoder(this.activity, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(this.latitude, this.longitude, 1);
            // With a null or empty result, weatherCity keeps its old value and nothing is posted.
            // getLocality itself may return null, and that null is stored.
            if (addresses == null || addresses.isEmpty()) return;
            IOSLauncherMainAct.weatherCity = addresses.get(0).getLocality();
            this.activity.runOnUiThread(new ToastRunnable(this, 0));
        } catch (IOException iOException) {
            iOException.printStackTrace();
            this.activity.runOnUiThread(new ToastRunnable(this, 1));
        }
    }

}
