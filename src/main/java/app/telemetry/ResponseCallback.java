/*
 * Callback that is handed the HttpResult of a request once it has completed.
 */
package app.telemetry;

public interface ResponseCallback {
    void onResponse(HttpResult result);
}
