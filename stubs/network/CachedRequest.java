// Stand-in for the Pushwoosh SDK's cached request (one row of the request cache).
package network;

public class CachedRequest {
    public final String requestId;
    public final String method;
    public final String body;

    public CachedRequest(String requestId, String method, String body) {
        this.requestId = requestId;
        this.method = method;
        this.body = body;
    }
}
