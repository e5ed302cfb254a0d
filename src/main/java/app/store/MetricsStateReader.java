package app.store;

import android.database.Cursor;

import app.metrics.TimeWindow;

public final class MetricsStateReader implements EventStore.Function {
    public final long timestampMs;

    public MetricsStateReader(long timestampMs) {
        this.timestampMs = timestampMs;
    }

    /** Pairs the last stored upload time from the first row with the given timestamp. */
    @Override
    public final Object apply(Object obj) {
        long timestamp = this.timestampMs;
        Cursor cursor = (Cursor) obj;
        // A cursor starts before the first row, so it must be advanced before column 0 is read.
        cursor.moveToNext();
        return new TimeWindow(cursor.getLong(0), timestamp);
    }
}
