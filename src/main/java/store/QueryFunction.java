/*
 * A one-method function type taking and returning plain Object, so callers cast the result.
 */
package store;

/** A step applied to a query's input (a database, a cursor) that gives its result. */
public interface QueryFunction {
    Object apply(Object value);
}
