/* Stand-in for Play Billing's internal helpers (not served in a form that takes the project's own app.ads3 types): an int listener. */
package com.google.android.gms.internal.play_billing;

public interface zzr {
    void zzb(int value);
}
