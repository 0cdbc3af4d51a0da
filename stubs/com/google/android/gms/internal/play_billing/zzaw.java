/* Stand-in for Play Billing's internal helpers (not served in a form that takes the project's own app.ads3 types): a callback stub that takes an int. */
package com.google.android.gms.internal.play_billing;

public abstract class zzaw {
    public abstract void zza(int value);
}
