/* Stand-in for play-services-location's entry point: the served AAR needs the Google Play services app,
   which no host here has (its task never completes), so the fused client hands on to the platform's LocationManager. */
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
