/*
 * A mutable string map, filled one key at a time and read as a whole.
 */
package product;

import java.util.HashMap;
import java.util.Map;

/** The parameters that a countdown of entries (HttpMessage kind 5) collects, by key. */
public final class ProductParamsBuilder {
    public final Map<String, String> params = new HashMap<>();
}
