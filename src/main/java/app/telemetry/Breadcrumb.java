/*
 * Models one timestamped log entry with a category, level, optional message and string data. It
 * serializes to a JSON object whose type field subclasses choose by overriding getType.
 */
package app.telemetry;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Breadcrumb implements JsonPayload {
    public final String category;
    public final long timestamp;
    public final Map<String, String> data;
    public final LogLevel level;
    public String message;

    public Breadcrumb(final String category, final LogLevel level) {
        // Seconds since the epoch: integer division drops the milliseconds, so 1700000000999
        // becomes 1700000000.
        this.timestamp = System.currentTimeMillis() / 1000;
        this.data = new HashMap<>();
        this.category = category;
        this.level = level;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        final JSONObject json = new JSONObject();
        json.put("type", getType());
        json.put("category", category);
        json.put("timestamp", timestamp);
        // Written as JSON null first so the key is always present; the data line below replaces it
        // only when the map has entries.
        json.put("data", JSONObject.NULL);
        if (!JsonUtil.isNullOrEmpty(message)) json.put("message", message);
        if (!JsonUtil.isMapEmpty(data)) json.put("data", JsonUtil.toJsonObject(data));
        if (level != null) json.put("level", level.toString());
        return json;
    }

    public Breadcrumb addData(final Map<String, String> data) {
        if (data != null) {
            this.data.putAll(data);
        }
        return this;
    }

    public String getType() {
        return "default";
    }
}
