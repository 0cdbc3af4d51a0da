package app.launcher;

import android.location.Location;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onSuccess and onFailure expect target to be an inner handler whose target is the result object
 * and whose owner is a CityLocationTask. onError expects target to be the JSONObject itself.
 */
public final class LocationCallbackHandler implements OnFailureListener, OnSuccessListener {
    // Either the result JSONObject, or the inner handler that owns it
    private final Object target;
    private final Object owner;

    public LocationCallbackHandler(Object owner, Object target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onFailure(Exception exc) {
        ((LocationCallbackHandler) this.target).onError(exc);
    }

    @Override
    public final void onSuccess(Object obj) {
        Location location = (Location) obj;
        // A null location is recorded as an error through the inner handler.
        if (location != null) {
            LocationCallbackHandler inner = (LocationCallbackHandler) this.target;
            Object result = inner.target;
            try {
                ((JSONObject) result).put("latitude", location.getLatitude());
                ((JSONObject) result).put("longitude", location.getLongitude());
                IOSLauncherMainAct activity = ((CityLocationTask) inner.owner).activity;
                // Reverse geocoding runs on the activity's executor with the same coordinates
                // stored above.
                activity.executor.submit(new GeocodeTask(activity, location.getLatitude(), location.getLongitude()));
                return;
            } catch (JSONException e) {
                com.facebook.internal.j_2.c("GetDataCity----JSONException in onLocationReceived: " + e.getMessage());
                // If writing the coordinates fails, an error entry is attempted. A second failure
                // is only logged.
                try {
                    ((JSONObject) result).put("error", "JSON Error: " + e.getMessage());
                    return;
                } catch (JSONException e2) {
                    com.facebook.internal.j_2.c("GetDataCity----JSONException in onLocationReceived: " + e2.getMessage());
                    return;
                }
            }
        }
        ((LocationCallbackHandler) this.target).onError(new Exception("Location is null"));
    }

    public final void onError(Exception exc) {
        try {
            ((JSONObject) this.target).put("error", exc.getMessage());
        } catch (JSONException e) {
            com.facebook.internal.j_2.c("GetDataCity----JSONException in onError: " + e.getMessage());
        }
    }
}
