package analytics;

import android.text.TextUtils;

import com.ironsource.mediationsdk.adunit.a.a_2;
import com.ironsource.mediationsdk.utils.IronSourceUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract base for events reporters
 * It builds event and entire request body
 */
public abstract class EventReporter {

    public String eventName;

    // Common fields for all events
    public int adUnitType;
    public JSONObject jsonParams;

    public abstract String getEventName();

    public abstract String getUrl();

    /**
     * Build request body
     *
     * @param events     -events list
     * @param jsonParams - common json params to all events
     * @return full request params
     */
    public abstract String buildRequestBody(ArrayList<a_2> events, JSONObject jsonParams);

    /**
     * Returns null when the event data is not valid JSON, so callers must skip null. Empty data
     * gives an object with only eventId and timestamp.
     */
    public static JSONObject buildEventJson(a_2 event) {
        JSONObject eventJson = null;
        try {
            String data = event.c();
            eventJson = !TextUtils.isEmpty(data) ? new JSONObject(data) : new JSONObject();

            // These keys overwrite any fields of the same name in the event data.
            eventJson.put("eventId", event.a());
            eventJson.put("timestamp", event.b());
        } catch (JSONException e) {
            e.printStackTrace();
            eventJson = null;
        }
        return eventJson;
    }

    /**
     * Group all events to map and serialize
     */
    public final String buildPayload(JSONArray encryptedEvents) {
        try {
            // Without jsonParams the result is an empty string, the same as on any error.
            if (jsonParams != null) {
                // Copied through toString so the shared params are not modified.
                JSONObject groupedEvents = new JSONObject(jsonParams.toString());
                groupedEvents.put("timestamp", IronSourceUtils.getTimeStamp());
                // Ad unit type 2 reports its events under a separate key
                groupedEvents.put(this.adUnitType != 2 ? "events" : "InterstitialEvents", encryptedEvents);
                return groupedEvents.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

}
