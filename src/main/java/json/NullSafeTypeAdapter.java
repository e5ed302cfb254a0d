/*
 * Wraps another TypeAdapter so the delegate never has to handle nulls: on read, the token peek
 * reports as 9 is consumed with nextNull and yields null; on write, a null value is emitted with
 * nullValue; all other values go to the delegate.
 */
package json;

import java.io.IOException;

import json.stream.JsonReader2;
import json.stream.JsonWriter;

public class NullSafeTypeAdapter extends TypeAdapter<Object> {
    public final TypeAdapter delegate;

    public NullSafeTypeAdapter(TypeAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object read(JsonReader2 in) throws IOException {
        // token 9 is consumed as a null value
        if (in.peek() == 9) {
            in.nextNull();
            return null;
        }

        return delegate.read(in);
    }


    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            delegate.write(out, value);
        }
    }
}
