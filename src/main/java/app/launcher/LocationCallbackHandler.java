package app.launcher;

import android.location.Location;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onSuccess and onFailure expect json to be an inner handler whose json is the result object and
 * whose task is a CityLocationTask. onError expects json to be the JSONObject itself.
 */
public final class LocationCallbackHandler implements OnFailureListener, OnSuccessListener {
    // Either the result JSONObject, or the inner handler that owns it
    private final Object json;
    private final Object task;

    public LocationCallbackHandler(Object task, Object obj) {
        this.task = task;
        this.json = obj;
    }

    @Override
    public final void onFailure(Exception exc) {
        ((LocationCallbackHandler) this.json).onError(exc);
    }

    @Override
    public final void onSuccess(Object obj) {
        Object obj2 = this.json;
        Location location = (Location) obj;
        // A null location is recorded as an error through the inner handler.
        if (location != null) {
            LocationCallbackHandler locationCallbackHandler = (LocationCallbackHandler) obj2;
            Object result = locationCallbackHandler.json;
            try {
                ((JSONObject) result).put("latitude", location.getLatitude());
                ((JSONObject) result).put("longitude", location.getLongitude());
                IOSLauncherMainAct activity = ((CityLocationTask) locationCallbackHandler.task).activity;
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                // Reverse geocoding runs on the activity's executor with the same coordinates
                // stored above.
                activity.executor.submit(new GeocodeTask(activity, latitude, longitude));
                return;
            } catch (JSONException e) {
                com.facebook.internal.AppLog.debug("GetDataCity----JSONException in onLocationReceived: " + e.getMessage());
                // If writing the coordinates fails, an error entry is attempted. A second failure
                // is only logged.
                try {
                    ((JSONObject) result).put("error", "JSON Error: " + e.getMessage());
                    return;
                } catch (JSONException e2) {
                    com.facebook.internal.AppLog.debug("GetDataCity----JSONException in onLocationReceived: " + e2.getMessage());
                    return;
                }
            }
        }
        ((LocationCallbackHandler) obj2).onError(new Exception("Location is null"));
    }

    public final void onError(Exception exc) {
        Object obj = this.json;
        try {
            ((JSONObject) obj).put("error", exc.getMessage());
        } catch (JSONException e) {
            com.facebook.internal.AppLog.debug("GetDataCity----JSONException in onError: " + e.getMessage());
        }
    }
}
