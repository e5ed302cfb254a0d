// Stand-in for the Pushwoosh SDK's push registry: the sender and the handler of request results.
package core;

import api.RequestCallback;
import network.RequestSender;
import com.pushwoosh.internal.utils.PWLog;

public class PushRegistry {
    public final RequestSender requestSender;
    public final RequestCallback.Handler resultHandler = (request, result) -> {
        if (!result.isSuccess()) PWLog.error("PushRegistry", "Request failed: " + result.error);
    };

    public PushRegistry(RequestSender requestSender) { this.requestSender = requestSender; }
}
