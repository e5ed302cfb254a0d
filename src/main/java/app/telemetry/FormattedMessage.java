/*
 * Holds one message string and serializes it under the formatted key; with a null message org.json
 * leaves the key out.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public class FormattedMessage implements JsonPayload {
    public final String message;

    public FormattedMessage(String message) {
        this.message = message;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("formatted", message);
    }
}
