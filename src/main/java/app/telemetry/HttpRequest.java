/*
 * Plain holder for one HTTP call's method, URL, body, headers, query parameters, timeouts and
 * retry flag.
 */
package app.telemetry;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest {
    public String method;
    public String url;
    public String body;
    public Map<String, String> headers;
    public Map<String, String> params;
    public int connectTimeout = 60000;
    public int readTimeout = 60000;
    public boolean retryOnFailure = true;

    public HttpRequest(String method, String url, Map<String, String> headers, Map<String, String> params) {
        this.method = method;
        this.url = url;
        // Null maps become empty ones so callers can add headers without checks; a non-null map is
        // kept as given, so such additions also reach the caller's map.
        this.headers = headers == null ? new HashMap<>() : headers;
        this.params = params == null ? new HashMap<>() : params;
    }
}
