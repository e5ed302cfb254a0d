/*
 * Turns a database row into a TimestampValue and, as a JSON parser, hands reading to
 * JsonParsers.parseRecord. The single TIMESTAMP instance serves both roles.
 */
package app.mapper;

import android.database.Cursor;
import android.util.JsonReader;

import com.google.firebase.Timestamp;

import java.io.IOException;

import app.persistence.RowMapper;
import app.providers.SnapshotListener;
import app.values.TimestampValue;

/** An implementation of RowMapper that converts the current row to a TimestampValue. */
public final class TimestampRowMapper implements RowMapper, SnapshotListener, JsonParsers.JsonValueParser {

    public static final TimestampRowMapper TIMESTAMP = new TimestampRowMapper();


    @Override
    public Object apply(Object o) {
        Cursor row = (Cursor) o;
        // Column 0 gives the seconds and column 1 the nanoseconds. For example, 5 and 250000000
        // give 5.25 s after the epoch. Timestamp rejects nanoseconds outside 0 to 999,999,999.
        return new TimestampValue(new Timestamp(row.getLong(0), row.getInt(1)));
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        return JsonParsers.parseRecord(jsonReader);
    }
}
