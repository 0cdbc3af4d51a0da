/*
 * Holds the map of rows as it was passed in, without copying it.
 */
package results;

import java.util.Map;

/** The rows a store query read, first column to second. */
public final class QueryResult {
    public final Map<Object, Object> rows;

    public QueryResult(Map<Object, Object> rows) {
        this.rows = rows;
    }
}
