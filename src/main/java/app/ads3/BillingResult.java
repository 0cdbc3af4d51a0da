/*
 * Holds a billing response code and debug message; toString renders the code through zze.zzi
 * followed by the message.
 */
package app.ads3;

import com.google.android.gms.internal.play_billing.zze;

public final class BillingResult {
  public int responseCode;
  public String debugMessage;

  /**
   * The returned BillingResultImpl yields a BillingResult through toBillingResult.
   */
  public static BillingResultImpl newBuilder() {
    return new BillingResultImpl();
  }

  @Override
  public final String toString() {
    return android.support.v4.media.PrefsAndStrings.concat("Response Code: ", zze.zzi(this.responseCode), ", Debug Message: ", this.debugMessage);
  }

}
