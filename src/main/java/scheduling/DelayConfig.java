/*
 * An immutable holder of three values set once in the constructor; the flags set is kept as
 * passed, not copied.
 */
package scheduling;

import java.util.Set;

/** How long a job may wait: the delay, the longest allowed delay and its flags. */
public final class DelayConfig {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set<?> flags;

    public DelayConfig(long delta, long maxAllowedDelay, Set<?> flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}
