package app.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import app.ads3.SettingsHelper;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.wetherdetails.WeatherDetailResponse;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests the device location, waits for its answer, then fetches the weather of the city the
 * geocoder found (on the activity's executor, after the geocoding) and shows it in the weather
 * panel. Only the context is held weakly; the activity field is a strong reference.
 */
public final class CityLocationTask extends AsyncTask<Void, Void, JSONObject> {
    final IOSLauncherMainAct activity;
    private final WeakReference<Context> contextRef;

    public CityLocationTask(IOSLauncherMainAct activity, IOSLauncherMainAct context, SettingsHelper settingsHelper) {
        this.activity = activity;
        this.contextRef = new WeakReference<>(context);
    }

    @Override // android.os.AsyncTask
    protected final void onPreExecute() {
        super.onPreExecute();
        // Runs on the main thread. The two panels are swapped only when both exist.
        if (IOSLauncherMainAct.speedWeatherPanel != null && IOSLauncherMainAct.waitingWeatherPanel != null) {
            IOSLauncherMainAct.speedWeatherPanel.setVisibility(View.GONE);
            IOSLauncherMainAct.waitingWeatherPanel.setVisibility(View.VISIBLE);
        }
    }

    @Override // android.os.AsyncTask
    protected final JSONObject doInBackground(Void[] voidArr) {
        JSONObject result = new JSONObject();
        // If the context has been collected, the result holds only an error entry.
        if (this.contextRef.get() == null) {
            try {
                result.put("error", "Context is null");
                return result;
            } catch (JSONException e) {
                com.facebook.internal.j_2.c("GetDataCityJSONException: " + e.getMessage());
                return result;
            }
        }
        try {
            // The location callbacks receive the same JSON object that is returned here.
            IOSLauncherMainAct.requestLocation(this.activity, new LocationCallbackHandler(this, result));
            // The location callbacks arrive on the main thread: wait up to 10 s for their answer.
            for (int wait = 0; wait < 100 && !result.has("latitude") && !result.has("error"); wait++) {
                Thread.sleep(100);
            }
            return result;
        } catch (Exception e2) {
            try {
                result.put("error", e2.getMessage());
                return result;
            } catch (JSONException e3) {
                com.facebook.internal.j_2.c("GetDataCity----JSONException in doInBackground: " + e3.getMessage());
                return result;
            }
        }
    }

    @Override // android.os.AsyncTask
    protected final void onPostExecute(JSONObject result) {
        super.onPostExecute(result);
        try {
            // Weather is fetched only when both coordinates are present, and the fetch uses
            // weatherCity rather than those coordinates. The blocking fetch runs on the activity's
            // single-thread executor, so after the GeocodeTask that the location handler queued.
            if (result != null && result.has("latitude") && result.has("longitude")) {
                this.activity.executor.submit(() -> {
                    WeatherDetailResponse weather = IOSLauncherMainAct.fetchWeather(IOSLauncherMainAct.weatherCity);
                    this.activity.runOnUiThread(() -> showWeather(weather));
                });
            } else {
                com.facebook.internal.j_2.c("GetDataCityLocation data not available to fetch weather.");
                showWeather(null);
            }
        } catch (Exception e) {
            com.facebook.internal.j_2.c("GetDataCity----onPostExecute: " + e.getMessage());
        }
    }

    /** Ends the wait and, given the weather, fills the panel and lets the home-screen widget update. */
    private void showWeather(WeatherDetailResponse weather) {
        if (IOSLauncherMainAct.speedWeatherPanel != null && IOSLauncherMainAct.waitingWeatherPanel != null) {
            IOSLauncherMainAct.waitingWeatherPanel.setVisibility(View.GONE);
            IOSLauncherMainAct.speedWeatherPanel.setVisibility(View.VISIBLE);
        }
        View panel = this.activity.weatherPanel;
        if (weather == null || panel == null) {
            return;
        }
        ((TextView) panel.findViewById(R.id.cityNameWeather)).setText(weather.name);
        ((TextView) panel.findViewById(R.id.tempWeather)).setText(Math.round(weather.main.temp) + "°");
        ((TextView) panel.findViewById(R.id.statusWeather)).setText(weather.weather.get(0).description);
        ((TextView) panel.findViewById(R.id.speedWeather)).setText(weather.wind.speed + " m/s");
        this.activity.sendBroadcast(new Intent("com.example.weatherwidget.UPDATE").setPackage(this.activity.getPackageName()));
    }
}
