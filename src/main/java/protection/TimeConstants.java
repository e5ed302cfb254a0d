package protection;


import java.util.TimeZone;

/**
 * This class include all time constants to other classes.
 */

public class TimeConstants {
    /**
     * One zone is shared by all callers. TimeZone is mutable, so it must not be changed.
     */
    public static final TimeZone GMT_TIME_ZONE = TimeZone.getTimeZone("GMT");
}
