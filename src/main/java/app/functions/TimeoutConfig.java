/*
 * Holds a mutable timeout time unit, which each new instance sets to seconds.
 */
package app.functions;

import java.util.concurrent.TimeUnit;

public class TimeoutConfig {
    public TimeUnit timeUnit;
    public static final TimeUnit DEFAULT_TIMEOUT_UNIT;

    public TimeoutConfig(){
        this.timeUnit = DEFAULT_TIMEOUT_UNIT;
    }

    static {
        DEFAULT_TIMEOUT_UNIT = TimeUnit.SECONDS;
    }
}
