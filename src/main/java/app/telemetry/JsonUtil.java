/*
 * Converts maps and collections into org.json values and sends telemetry events as JSON POST
 * requests. toJsonArray and toJsonObject call each other to walk nested maps and collections. They
 * hand objects that can serialize themselves to their own toJson and fall back to toString for
 * anything else. sendEvent serializes an event, adds a JSON content-type header and hands it to
 * post. post builds an HttpRequest and runs it either on the calling thread or through SendTask on
 * the shared thread pool.
 */
package app.telemetry;

import android.os.AsyncTask;
import android.util.Log;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import callbacks.ResponseHandler;

public class JsonUtil {
    public static <T> JSONArray toJsonArray(final Collection<T> collection) throws JSONException {
        final JSONArray array = new JSONArray();

        // Checks run in order, so anything that is a Map is treated as a Map first. Boxed numbers
        // and booleans are unwrapped so they stay JSON primitives, while other objects, strings
        // included, go through toString.
        for (final T obj : collection) {
            if (obj instanceof Map) {
                array.put(toJsonObject((Map) obj));
            } else if (obj instanceof Collection) {
                array.put(toJsonArray((Collection) obj));
            } else if (obj instanceof JsonPayload) {
                array.put(((JsonPayload) obj).toJson());
            } else if (obj instanceof JsonSource) {
                array.put(((JsonSource) obj).toJson());
            } else if (obj instanceof JSONObject || obj instanceof JSONArray) {
                array.put(obj);
            } else {
                if (obj instanceof Integer) {
                    array.put(((Integer) obj).intValue());
                } else if (obj instanceof Long) {
                    array.put(((Long) obj).longValue());
                } else if (obj instanceof Boolean) {
                    array.put(((Boolean) obj).booleanValue());
                } else if (obj instanceof Float) {
                    array.put(((Float) obj).floatValue());
                } else if (obj instanceof Double) {
                    array.put(((Double) obj).doubleValue());
                } else {
                    array.put(obj.toString());
                }
            }
        }

        return array;
    }

    /**
     * POST request with no credential demand
     *
     * @param headers  - request headers
     */
    public static void post(String url, JSONObject jsonBody,
                            Map<String, String> queryParams, Map<String, String> headers, boolean gzip,
                            final boolean async) {
        Log.d("SdkSentry", "HTTP POST " + url + " with JSON body " + jsonBody);

        String body = jsonBody.toString();

        HttpRequest postRequest = new HttpRequest("POST",
                url,
                headers,
                queryParams
        );

        postRequest.body = body;

        // Only the header is set here; the body is the JSON string assigned unchanged above.
        if (gzip)
            postRequest.headers.put("content-encoding", "gzip");

        try {
            // The synchronous path discards the result. The async path runs SendTask on the
            // thread-pool executor, so several posts can run at once, and the ResponseHandler
            // receives each result.
            if (!async)
                HttpClient.execute(postRequest);
            else
                new SendTask(new ResponseHandler()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, postRequest);
        } catch (final Exception e) {
            // Only failures thrown while starting the request land here; an async request's own
            // errors are caught inside SendTask.
            Log.e("SdkSentry", "Exception while making network request.", e);
        }
    }

    public static void sendEvent(final Event event) {
        // Any failure, including a toJson error, is swallowed, so reporting never throws into the
        // caller.
        try {
            final JSONObject eventJson = event.toJson();
            final Map<String, String> headers = new HashMap<>(2);
            headers.put("Content-Type", "application/json");
            // Sent asynchronously, without gzip and with no query parameters, so this call returns
            // before the request completes.
            post("https://prod.telemetry.example/v1/frontend-error/sentry", eventJson, Collections.emptyMap(), headers, false, true);
        } catch (final Exception e) {
            // reporting failures are ignored
        }
    }

    public static boolean isNullOrEmpty(final String data) {
        return data == null || data.isEmpty();
    }

    public static boolean isMapEmpty(final Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static JSONObject toJsonObject(final Map<?, ?> map) throws JSONException {
        final JSONObject json = new JSONObject();
        // Keys become strings through toString. Only List values become arrays here, so another
        // collection such as a Set falls through to its toString text.
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            final String key = entry.getKey().toString();
            final Object value = entry.getValue();
            if (value instanceof Map<?, ?>) {
                json.put(key, toJsonObject((Map<?, ?>) value));
            } else if (value instanceof List<?>) {
                json.put(key, toJsonArray((List<?>) value));
            } else if (value instanceof JsonPayload) {
                json.put(key, ((JsonPayload) value).toJson());
            } else if (value instanceof JsonSource) {
                json.put(key, ((JsonSource) value).toJson());
            } else if (value instanceof JSONObject || value instanceof JSONArray) {
                json.put(key, value);
            } else if (value instanceof Integer) {
                json.put(key, ((Integer) value).intValue());
            } else if (value instanceof Long) {
                json.put(key, ((Long) value).longValue());
            } else if (value instanceof Boolean) {
                json.put(key, ((Boolean) value).booleanValue());
            } else if (value instanceof Float) {
                json.put(key, ((Float) value).floatValue());
            } else if (value instanceof Double) {
                json.put(key, ((Double) value).doubleValue());
            } else {
                json.put(key, value.toString());
            }
        }

        return json;
    }

}
