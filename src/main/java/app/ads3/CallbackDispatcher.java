/*
 * Consumer that routes a BillingResult to one of three targets chosen by kind.
 */
package app.ads3;

import app.listeners.ProductQueryCallback;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class CallbackDispatcher implements Consumer {
  public final int kind;
  public final Object target;

  public CallbackDispatcher(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void accept(Object result) {
      Object listener = this.target;
      // kind 0 sends the result with an empty product list to a product query callback, kind 1
      // passes it to a ResultCallback, and any other value goes to BillingClientImpl.handleResult;
      // target must match the kind or the cast throws.
      switch(this.kind) {
          case 0:
              ProductQueryCallback q = (ProductQueryCallback) (ProductDetailsListener) listener;
              q.onProductDetailsResponse((BillingResult) result, new ArrayList());
              break;
          case 1:
             ResultCallback resultCallback = (ResultCallback) listener;
             BillingResult billingResult = (BillingResult) result;
             resultCallback.onResult(billingResult);
             break;
          default:
             BillingClientImpl client = (BillingClientImpl) listener;
             BillingResult r = (BillingResult) result;
             client.handleResult(r);
      }
  }

}
