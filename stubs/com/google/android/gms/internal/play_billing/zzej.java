/* Stand-in for Play Billing's internal helpers (not served in a form that takes the project's own app.ads3 types): a future's callback: failure or value. */
package com.google.android.gms.internal.play_billing;

public interface zzej {
    void zza(Throwable error);

    void zzb(Object value);
}
