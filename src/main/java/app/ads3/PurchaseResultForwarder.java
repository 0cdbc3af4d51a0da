/*
 * Consumer that adapts a bare BillingResult to a ProductResultCallback by adding the SKU from the
 * stored SkuParams.
 */
package app.ads3;

import java.util.function.Consumer;

public final class PurchaseResultForwarder implements Consumer {
  public final ProductResultCallback listener;
  public final SkuParams params;

  public PurchaseResultForwarder(SkuParams params, ProductResultCallback listener) {
    this.listener = listener;
    this.params = params;
  }

  @Override
  public final void accept(Object result) {
      BillingResult r = (BillingResult) result;
      // The SKU is read at call time, so a change to params.sku after construction is seen.
      listener.onResult(r, params.getSku());
  }
    
}
