/*
 * Callable that makes one call on the bound billing service with the stored API version, package
 * name, SKU type, SKU and extras, and turns a missing service or any exception into an error
 * bundle instead of throwing.
 */
package app.ads3;

import android.os.Bundle;
import android.os.DeadObjectException;

import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zze;

import java.util.concurrent.Callable;

public final class PurchaseServiceCall implements Callable {
  public final BillingClientImpl client;
  public final int apiVersion;
  public final String skuType;
  public final String sku;
  public final Bundle extras;

  public PurchaseServiceCall(BillingClientImpl client, int apiVersion, String skuType, String sku, BillingFlowParams billingFlowParams, Bundle extras) {
    this.client = client;
    this.apiVersion = apiVersion;
    this.skuType = skuType;
    this.sku = sku;
    this.extras = extras;
  }

  @Override
  public final Object call() {
    BillingClientImpl client = this.client;
    int apiVersion = this.apiVersion;
    String skuType = this.skuType;
    String sku = this.sku;
    Bundle extras = this.extras;

    try {
      zzan service;
      // Only the read of service happens under client.lock; the service call itself runs after the
      // lock is released.
      synchronized (client.lock) {
        service = client.service;
      }
      // No bound service yet: answer with an error bundle instead of calling it
      return service == null
              ? zze.zzn(AdDefaults.SERVICE_ERROR, 119)
              : service.zzg(apiVersion, client.context.getPackageName(), skuType, sku, null, extras);
    } catch(DeadObjectException e0) {
        // A dead service object gives the service error and code 5; any other exception gives the
        // generic error with the same code, both carrying the exception's description.
        return zze.zzo(AdDefaults.SERVICE_ERROR, 5, ErrorUtils.describe(e0));
    } catch(Exception error) {
        return zze.zzo(AdDefaults.GENERIC_ERROR, 5, ErrorUtils.describe(error));
    }
  }
}
