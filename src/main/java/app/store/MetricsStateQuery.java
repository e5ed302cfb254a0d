/*
 * Reads the stored last metrics upload time from the global state table and pairs it with the
 * timestamp given at construction.
 */
package app.store;

import android.database.sqlite.SQLiteDatabase;

import app.metrics.TimeWindow;

public final class MetricsStateQuery implements EventStore.Function {
    public final long timestampMs;

    public MetricsStateQuery(long timestampMs) {
        this.timestampMs = timestampMs;
    }

    @Override
    public final Object apply(Object obj) {
        long timestamp = this.timestampMs;
        // LIMIT 1 returns at most one row.
        return (TimeWindow) EventStore.withCursor(((SQLiteDatabase) obj).rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]), new MetricsStateReader(timestamp));
    }
}
