/*
 * A single-method interface, so a lambda or method reference can implement it.
 */
package app.provider;

/**
 * Hands out the value it holds.
 */
public interface ValueProvider {
    Object get();
}
