// Stand-in for the Pushwoosh SDK's request cache: requests that could not be sent, in an SQLite table.
package network;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.UUID;

public class RequestCacheHelper extends SQLiteOpenHelper {
    public final Object lock = new Object();
    public final String tableName = "requests";
    public final String tag = "RequestCache";

    public RequestCacheHelper(Context context) { super(context, "pushwoosh_requests.db", null, 1); }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE requests (requestId TEXT, method TEXT, body TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }

    /** Stores a request and returns its row id. */
    public long add(String method, String body) {
        ContentValues values = new ContentValues();
        values.put("requestId", UUID.randomUUID().toString());
        values.put("method", method);
        values.put("body", body);
        synchronized (lock) {
            try (SQLiteDatabase database = getWritableDatabase()) {
                return database.insert(tableName, null, values);
            }
        }
    }

    public CachedRequest readRequest(Cursor cursor) {
        return new CachedRequest(cursor.getString(cursor.getColumnIndexOrThrow("requestId")),
                cursor.getString(cursor.getColumnIndexOrThrow("method")), cursor.getString(cursor.getColumnIndexOrThrow("body")));
    }
}
