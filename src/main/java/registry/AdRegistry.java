/*
 * A plain mutable map from slot id to ad object.
 */
package registry;

import java.util.HashMap;
import java.util.Map;

/** The loaded mediated ads, by slot id. */
public class AdRegistry {
    public final Map<String, Object> entries = new HashMap<>();
}
