// Stand-in for the Pushwoosh SDK's /messageDeliveryEvent request (reports that a push was delivered).
package core;

import network.ApiRequestSender;
import org.json.JSONObject;

public class MessageDeliveryRequest {
    public final String method = "messageDeliveryEvent";
    public final JSONObject params;

    public MessageDeliveryRequest(String hash, String metaData) {
        params = ApiRequestSender.json("hash", hash, "metaData", metaData);
    }
}
