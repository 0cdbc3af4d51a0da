/*
 * Wraps the pair list taken from the builder's c_3 field.
 */
package app.ads3;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.play_billing.zzco;

public final class KeyValueList {
  public final zzco pairs;

  public KeyValueList(@NonNull android.support.v4.media.session.g_2 builder) {
    this.pairs = (zzco) builder.c_3;
  }

  /**
   * Reads only index 0, so the list must hold at least one KeyValuePair.
   */
  public final String getFirstValue() {
    return ((KeyValuePair) pairs.get(0)).getValue();
  }
}
