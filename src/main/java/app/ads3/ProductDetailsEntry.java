/*
 * Pairs a ProductDetails with an offer token taken from a ProductParamsBuilder's first and second
 * fields; BillingFlowParamsBuilder reads the first entry's details to set useOffer.
 */
package app.ads3;

import app.builders.ProductParamsBuilder;

public final class ProductDetailsEntry {
  public final ProductDetails details;
  public final String offerToken;

  public ProductDetailsEntry(ProductParamsBuilder productParamsBuilder) {
    this.details = (ProductDetails) productParamsBuilder.first;
    this.offerToken = (String) productParamsBuilder.second;
  }

  public final ProductDetails getDetails() {
    return details;
  }
}
