/*
 * Gathers device, operating-system and app details from one context provider and serializes them
 * as one JSON object keyed device, os and app.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public class Contexts implements JsonPayload {

    public DeviceInfo device;
    public OsContext os;
    public AppContext app;

    public Contexts(ContextProvider context) {
        device = new DeviceInfo(context);
        os = new OsContext(context);
        app = new AppContext(context);
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // The fields are public and mutable, so each section is written only while non-null;
        // setting one to null leaves its key out.
        if (device != null) {
            json.put("device", device.toJson());
        }

        if (os != null) {
            json.put("os", os.toJson());
        }

        if (app != null) {
            json.put("app", app.toJson());
        }

        return json;
    }
}
