package app.mapper;

import android.database.Cursor;
import android.util.JsonReader;

import app.persistence.RowMapper;
import app.storage.LocalStore;

/** An implementation of RowMapper that returns the value of the first column as a long. */
public final class CursorLongMapper implements RowMapper, LocalStore.Queries.CursorFunction, JsonParsers.JsonValueParser {

    /**
     * Two separate instances of the same stateless mapper.
     */
    public static final CursorLongMapper CURSOR = new CursorLongMapper();
    public static final CursorLongMapper JSON = new CursorLongMapper();


    @Override
    public Object parse(JsonReader jsonReader) {
        return JsonParsers.parseEntry(jsonReader);
    }

    @Override
    public Object apply(Object cursor) {
        // Reads only column 0, so the cursor must already sit on a row and that column must hold
        // an integer.
        return ((Cursor) cursor).getLong(0);
    }

}
