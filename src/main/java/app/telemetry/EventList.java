/*
 * Wraps a batch of breadcrumbs and serializes them as a values array, each element through its own
 * toJson.
 */
package app.telemetry;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

public class EventList implements JsonPayload {
    public final Collection<Breadcrumb> events = new ArrayList<>();

    public EventList(final Collection<Breadcrumb> events) {
        // Copies the elements at construction, so later changes to the caller's collection don't
        // show; a null collection throws.
        this.events.addAll(events);
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("values", JsonUtil.toJsonArray(events));
    }
}
