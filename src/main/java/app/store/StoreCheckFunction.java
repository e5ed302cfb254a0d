/*
 * Dispatches apply on kind for event store checks: it turns a lock-acquire failure into a timeout,
 * reports whether a query returned rows, or reads one long. The extract, run and test methods
 * ignore kind.
 */
package app.store;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.os.Build;

import app.errors.StoreTimeoutException;
import app.messaging.MessagingState;
import app.rx.Action;
import app.rx.Predicate;
import app.transport.Encoding;
import app.util.RowMapper;
import app.version.VersionComponent;

/** Shared callback whose behaviour in {@link #apply} is chosen by {@code kind}. */
public final class StoreCheckFunction implements EventStore.Function, VersionComponent.Extractor, RowMapper, Action, Predicate {
    
    public static final StoreCheckFunction appMinSdkVersion = new StoreCheckFunction(1);
    
    public static final StoreCheckFunction checkSdk = new StoreCheckFunction(2);
    
    public static final StoreCheckFunction cursorLongValue = new StoreCheckFunction(4);
    
    public static final StoreCheckFunction sdkSupportsCheck = new StoreCheckFunction(5);
    /**
     * Every kind except 0 and 1, including the named kinds 2, 4 and 5, takes apply's default
     * branch.
     */
    public final int kind;

    public StoreCheckFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        int kind = this.kind;
        boolean hasRows = false;
        switch (kind) {
            // Kind 0 has no named instance and never returns: the received error becomes the
            // timeout's cause.
            case 0:
                Throwable error = (Throwable) obj;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                throw new StoreTimeoutException("Timed out while trying to acquire the lock.", error);
            case 1:
                Cursor cursor = (Cursor) obj;
                Encoding rowEncoding = EventStore.DEFAULT_ENCODING;
                // Uses the row count, which does not depend on cursor position: a count of 0 gives
                // false, and 3 rows give true.
                if (cursor.getCount() > 0) {
                    hasRows = true;
                }
                return Boolean.valueOf(hasRows);
            default:
                // No move is made, so the cursor must already sit on a row; a column 0 value of 42
                // yields 42L.
                return Long.valueOf(((Cursor) obj).getLong(0));
        }
    }

    /** Returns the app's minimum SDK version, or an empty string where it is not available. */
    @Override
    public final String extract(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        // ApplicationInfo.minSdkVersion exists only from API 24, so older devices and a null info
        // both give an empty string.
        if (applicationInfo == null || Build.VERSION.SDK_INT < 24) {
            return "";
        }
        return String.valueOf(applicationInfo.minSdkVersion);
    }

    @Override
    public final void run() {
        // Only sets the shared static flag, and nothing here resets it.
        MessagingState.initialized = true;
    }

    @Override
    public final boolean test(Object obj) {
        // Passes only a false input, and a null input throws on unboxing.
        return !((Boolean) obj).booleanValue();
    }
}
