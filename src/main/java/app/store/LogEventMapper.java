/*
 * Groups stateless callbacks for stored events: rebuilding event contexts from query rows, reading
 * the app's installer package, filtering identity results and parsing JSON entries. The class has
 * no fields, so all three static instances behave the same. Which method runs depends on the
 * interface the caller uses.
 */
package app.store;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonReader;

import app.events.DefaultEventContext;
import app.events.EventContext;
import app.mapper.JsonParsers;
import app.messaging.IdentityResult;
import app.priority.Priority;
import app.rx.Predicate;
import app.transport.Encoding;
import app.version.VersionComponent;

import com.google.firebase.FirebaseCommonRegistrar;

import java.util.ArrayList;

public final class LogEventMapper implements EventStore.Function, VersionComponent.Extractor, JsonParsers.JsonValueParser, Predicate {
    
    public static final LogEventMapper cursorListMapper = new LogEventMapper();
    
    public static final LogEventMapper installerNameFunction = new LogEventMapper();
    
    public static final LogEventMapper jsonParser = new LogEventMapper();

    /** Builds one event context per row from its name, priority and Base64-encoded extras. */
    @Override
    public final Object apply(Object obj) {
        ArrayList arrayList;
        Cursor cursor = (Cursor) obj;
        Encoding encoding = EventStore.DEFAULT_ENCODING;
        arrayList = new ArrayList();
        // Starts from the cursor's current position, and an empty cursor yields an empty list
        // rather than null.
        while (cursor.moveToNext()) {
            EventContext.Builder builder = EventContext.builder();
            // Columns 1 to 3 are read by index, so the query must place the name, the priority
            // value and the encoded extras there.
            builder.setName(cursor.getString(1));
            builder.setPriority(Priority.fromValue(cursor.getInt(2)));
            String string = cursor.getString(3);
            DefaultEventContext.Builder contextBuilder = (DefaultEventContext.Builder) builder;
            // A null extras column stays null; otherwise the text is Base64-decoded with default
            // flags.
            contextBuilder.extras = string == null ? null : Base64.decode(string, 0);
            arrayList.add(contextBuilder.build());
        }
        return arrayList;
    }

    @Override
    public final String extract(Object obj) {
        Context context = (Context) obj;
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // A null installer package, as when the installer is unknown, yields an empty string
        // instead of null.
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

    @Override
    public final boolean test(Object obj) {
        IdentityResult result = (IdentityResult) obj;
        // Passes only if both the id and the token value are non-empty, and TextUtils.isEmpty
        // counts null as empty.
        return (TextUtils.isEmpty(result.getId()) || TextUtils.isEmpty(result.getToken().getValue())) ? false : true;
    }

    @Override
    public final Object parse(JsonReader jsonReader) {
        return JsonParsers.readEntry(jsonReader);
    }
}
