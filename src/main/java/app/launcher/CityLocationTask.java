package app.launcher;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import app.ads3.SettingsHelper;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests the device location, then triggers a weather fetch. Only the context is held weakly;
 * the activity field is a strong reference.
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
        JSONObject jSONObject = new JSONObject();
        // If the context has been collected, the result holds only an error entry.
        if (this.contextRef.get() == null) {
            try {
                jSONObject.put("error", "Context is null");
                return jSONObject;
            } catch (JSONException e) {
                com.facebook.internal.j_2.c("GetDataCityJSONException: " + e.getMessage());
                return jSONObject;
            }
        }
        try {
            // The location callbacks receive the same JSON object that is returned here.
            IOSLauncherMainAct.requestLocation(this.activity, new LocationCallbackHandler(this, jSONObject));
            return jSONObject;
        } catch (Exception e2) {
            try {
                jSONObject.put("error", e2.getMessage());
                return jSONObject;
            } catch (JSONException e3) {
                com.facebook.internal.j_2.c("GetDataCity----JSONException in doInBackground: " + e3.getMessage());
                return jSONObject;
            }
        }
    }

    @Override // android.os.AsyncTask
    protected final void onPostExecute(JSONObject jSONObject) {
        JSONObject jSONObject2 = jSONObject;
        super.onPostExecute(jSONObject2);
        try {
            // Weather is fetched only when both coordinates are present, and the fetch uses
            // weatherCity rather than those coordinates.
            if (jSONObject2 != null && jSONObject2.has("latitude") && jSONObject2.has("longitude")) {
                IOSLauncherMainAct.fetchWeather(IOSLauncherMainAct.weatherCity);
            } else {
                com.facebook.internal.j_2.c("GetDataCityLocation data not available to fetch weather.");
            }
        } catch (Exception e) {
            com.facebook.internal.j_2.c("GetDataCity----onPostExecute: " + e.getMessage());
        }
    }
}
