/*
 * Subclass of the billing library's zzaw that forwards each zza(int) call unchanged to the wrapped
 * zzr as zzb.
 */
package app.ads3;

import com.google.android.gms.internal.play_billing.zzaw;
import com.google.android.gms.internal.play_billing.zzr;

public final class DelegatingStub extends zzaw {
  public final zzr delegate;

  public DelegatingStub(zzr delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void zza(int value) {
    delegate.zzb(value);
  }

}
