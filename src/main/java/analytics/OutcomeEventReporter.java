/*
 * Reports outcome events to a fixed endpoint. buildRequestBody turns each event into JSON through
 * the base class's buildEventJson and collects the results in an array. It then passes that array
 * to buildPayload, which merges it into a copy of the common params. buildRequestBody stores
 * jsonParams on the instance before calling buildPayload, so that assignment has to happen first.
 */
package analytics;

import com.ironsource.mediationsdk.adunit.a.a_2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Helper class to report mediation outcome events
 */

public final class OutcomeEventReporter extends EventReporter {


    public OutcomeEventReporter(int adUnitType) {
        this.adUnitType = adUnitType;
    }

    @Override
    public String getEventName() {
        return "outcome";
    }

    @Override
    public String getUrl() {
        return "https://outcome-ssp.supersonicads.com/mediation?adUnit=3";
    }

    @Override
    public String buildRequestBody(ArrayList<a_2> events, JSONObject jsonParams) {
        // A null params object becomes an empty one, because buildPayload returns an empty string
        // when jsonParams is null and would otherwise send no body.
        this.jsonParams = jsonParams == null ? new JSONObject() : jsonParams;

        JSONArray encryptedEvents = new JSONArray();

        if (events != null && !events.isEmpty()) {
            for (a_2 event : events) {
                JSONObject json = buildEventJson(event);
                // buildEventJson returns null when an event's data is not valid JSON, so such
                // events are dropped instead of failing the whole batch.
                if (json != null) {
                    encryptedEvents.put(json);
                }
            }
        }

        return buildPayload(encryptedEvents);
    }

}
