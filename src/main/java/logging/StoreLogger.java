package logging;

/** The event store's logger (its queries log nothing of their own). */
public final class StoreLogger {
}
