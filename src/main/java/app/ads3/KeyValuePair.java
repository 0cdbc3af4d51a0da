/*
 * Immutable string pair copied from a ProductParamsBuilder, first as key and second as value; both
 * are cast to String at construction.
 */
package app.ads3;

import app.builders.ProductParamsBuilder;

public final class KeyValuePair {
  public final String key;
  public final String value;

  public KeyValuePair(ProductParamsBuilder productParamsBuilder) {
    this.key = (String) productParamsBuilder.first;
    this.value = (String) productParamsBuilder.second;
  }

  public final String getValue() {
    return value;
  }

}
