/* Stand-in for Play Billing's internal helpers (not served in a form that takes the project's own app.ads3 types): the billing service's call surface (no service is ever bound here). */
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.os.RemoteException;

public interface zzan {
    Bundle zzg(int apiVersion, String packageName, String skuType, String sku, String developerPayload, Bundle extras)
            throws RemoteException;
}
