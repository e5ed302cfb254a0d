/*
 * Reads a user id and username from the SDK's storage, each defaulting to unknown, and serializes
 * them with any extra fields.
 */
package app.telemetry;

import java.util.HashMap;
import java.util.Map;

import io.adjoe.sdk.SdkContext;

import org.json.JSONException;
import org.json.JSONObject;

public class UserContext implements JsonPayload {
    public final String id;
    public final String username;
    public final Map<String, String> extras = new HashMap<>();

    public UserContext(ContextProvider context) {
        id = ((SdkContext) context).storage.get("f", "unknown");
        username = ((SdkContext) context).storage.get("c", "unknown");
    }

    @Override
    public JSONObject toJson() throws JSONException {
        final JSONObject json = new JSONObject()
                .put("id", id)
                .put("username", username);

        // Extras are written at the top level after id and username, so an extra keyed id or
        // username replaces that value.
        for (final Map.Entry<String, String> entry : extras.entrySet()) {
            json.put(entry.getKey(), entry.getValue());
        }

        return json;
    }
}
