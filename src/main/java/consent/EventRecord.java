/*
 * Value holder for an event's name, origin, timestamp and parameter Bundle, converted from and to
 * zzau; toString renders it as origin, name and params.
 */
package consent;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzas;
import com.google.android.gms.measurement.internal.zzau;

import text.StringBuilders;

public final class EventRecord {
    public final String name;
    public final String origin;
    public final long timestamp;
    public final Bundle params;

    public static EventRecord fromEvent(zzau event) {
        return new EventRecord(event.a, event.c_3, event.b.r1(), event.d);
    }

    public final zzau toEvent() {
        // The params are copied into a new Bundle, so the returned event does not share this
        // record's bundle.
        return new zzau(name, new zzas(new Bundle(params)), origin , timestamp);
    }

    @Override
    public final String toString() {
        String origin = this.origin;
        String name = this.name;
        String paramsText = params.toString();
        // The 21 extra characters are the lengths of "origin=" (7), ",name=" (6) and ",params="
        // (8); String.valueOf counts a null origin or name as "null".
        StringBuilder sb = new StringBuilder(paramsText.length() + String.valueOf(origin).length() + 21 + String.valueOf(name).length());
        androidx.fragment.app.q0.b(sb, "origin=", origin, ",name=", name);
        return StringBuilders.appendAndBuild(sb, ",params=", paramsText);
    }

    public EventRecord(String name, String origin, Bundle bundle, long timestamp) {
        this.name = name;
        this.origin = origin;
        this.params = bundle;
        this.timestamp = timestamp;
    }
}
