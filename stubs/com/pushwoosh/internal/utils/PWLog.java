// Stand-in for the Pushwoosh SDK's logger (PWLog): writes to android.util.Log.
package com.pushwoosh.internal.utils;

import android.util.Log;

public final class PWLog {
    public static void debug(String tag, String message) { Log.d(tag(tag), message); }

    public static void info(String tag, String message) { Log.i(tag(tag), message); }

    public static void error(String tag, String message) { Log.e(tag(tag), message); }

    public static void exception(String tag, String message, Throwable t) { Log.e(tag(tag), message, t); }

    private static String tag(String tag) { return tag == null ? "Pushwoosh" : tag; }
}
