/*
 * Serializes fixed SDK name and version strings that identify the reporting library.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkInfo implements JsonPayload {

    @Override
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("name", "sdk.java.android").put("version", "1.0.0");
    }
}
