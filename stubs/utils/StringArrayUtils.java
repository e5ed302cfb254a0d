// Stand-in for the Pushwoosh SDK's string array helper.
package utils;

public final class StringArrayUtils {
    public static String[] of(String... values) { return values; }
}
