/*
 * Plays three roles: a task continuation that pulls the token string from a TokenResult, a
 * transformer that encodes a message as UTF-8 JSON bytes, and a JSON parser that reads a
 * FileRecord. The class has no instance fields, so ENCODER, BYTES and JSON behave the same in
 * every role. The parser needs both filename and contents and reports all missing ones in a single
 * exception.
 */
package app.mapper;

import android.util.Base64;
import android.util.JsonReader;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Objects;

import messages.MessageException;

import app.encoding.ReportJson;
import app.json.JsonEncoding;
import app.model.EncodableMessage;
import app.model.FileRecord;
import app.tokens.TokenResult;
import app.transport.Transformer;

import unnamed.StringFormatter;

public final class FileRecordReader
        implements Continuation<TokenResult, String>, Transformer, JsonParsers.JsonValueParser {

    public static final FileRecordReader ENCODER = new FileRecordReader();
    public static final FileRecordReader BYTES = new FileRecordReader();
    public static final FileRecordReader JSON = new FileRecordReader();

    @Override
    public String then(Task<TokenResult> task) throws Exception {
        String data = null;
        if (task.isSuccessful()) {
            TokenResult result = task.getResult();
            data = result.token;
        } else {
            Exception error = task.getException();
            if (!(error instanceof MessageException)) {
                // Failures other than MessageException are rethrown, which fails the continued
                // task instead of yielding null.
                throw error;
            }

            data = null;
            // An expected failure yields no token.
        }
        return data;
    }

    @Override
    public byte[] apply(Object obj) {
        EncodableMessage message = (EncodableMessage) obj;
        return ReportJson.ENCODER.encode(message).getBytes(Charset.forName("UTF-8"));
    }


    @Override
    public Object parse(JsonReader jsonReader)
            throws IOException {

        JsonEncoding encoding = JsonParsers.ENCODING;

        String filename = null;
        byte[] contents = null;

        // beginObject and endObject require a JSON object and leave the reader just past its
        // closing brace.
        jsonReader.beginObject();

        while (jsonReader.hasNext()) {

        switch (jsonReader.nextName()) {
            case "filename": filename = Objects.requireNonNull(jsonReader.nextString(), "Null filename"); break;
            case "contents": contents = Objects.requireNonNull(Base64.decode(jsonReader.nextString(), Base64.NO_WRAP), "Null contents"); break;
            default:
                // Unknown keys are skipped, so extra fields in the object do not break parsing.
                jsonReader.skipValue();
                break;
            }
        }



        jsonReader.endObject();


        // Collects the names of absent properties, filename first and then contents. The exception
        // is thrown only if at least one is absent.
        String missing = "";

        if (filename   == null) { missing += " filename";   }
        if (contents == null) { missing = StringFormatter.concat(missing, " contents"); }

        if (!missing.isEmpty()) { throw new IllegalStateException(StringFormatter.concat("Missing required properties:", missing)); }

        // The third FileRecord field is always null when the record is read from JSON.
        return new FileRecord(filename, contents, null);
    }
}
