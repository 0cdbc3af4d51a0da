/*
 * A single slot whose reads and writes are atomic; it is null until seeded.
 */
package app.reactive;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the latest value of a state; its owner seeds it with a default (NotificationOverlay: an
 * empty set).
 */
public final class ValueSubject {
    public final AtomicReference<Object> value = new AtomicReference<>();
}
