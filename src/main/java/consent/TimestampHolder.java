/*
 * Pairs a required, non-null clock with a mutable millisecond timestamp that starts at 0.
 */
package consent;

import java.util.Objects;

import timing.TimeSource;

/**
 * Holder for timestamp and clock
 */
public final class TimestampHolder {
    public final TimeSource clock;
    public long lastTimeMillis;

    public TimestampHolder(TimeSource clock) {
        Objects.requireNonNull(clock, "null reference");
        this.clock = clock;
    }
}
