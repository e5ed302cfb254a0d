// Stand-in for the Pushwoosh SDK's API request sender: posts JSON requests to the push server
// (baseUrl is a setting), caches a request it could not deliver and has SendCachedRequestWorker send it later.
package network;

import android.content.Context;
import android.os.AsyncTask;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.pushwoosh.Pushwoosh;
import com.pushwoosh.SendCachedRequestWorker;

import api.RequestCallback;
import api.Result;
import core.MessageDeliveryRequest;
import com.pushwoosh.internal.utils.PWLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ApiRequestSender implements RequestSender {
    public static String baseUrl = "https://cp.pushwoosh.com/json/1.3/";
    public static String applicationCode = "";
    public Executor requestHandler = Executors.newSingleThreadExecutor();
    private final Context context;
    private final RequestCacheHelper cache;

    public ApiRequestSender(Context context, RequestCacheHelper cache) {
        this.context = context;
        this.cache = cache;
    }

    public void sendRequest(MessageDeliveryRequest request, Executor handler, RequestCallback<?> callback) {
        handler.execute(() -> callback.process(send(request.method, request.params)));
    }

    public Result sendCachedRequest(CachedRequest request, int attempt) {
        PWLog.debug("RequestSender", "Sending cached " + request.method + ", attempt " + attempt);
        return post(request.method, request.body);
    }

    /** Sends a request; one the server could not be reached for is cached and sent later by the worker. */
    public Result send(String method, JSONObject params) {
        Pushwoosh pushwoosh = Pushwoosh.getInstance();
        JSONObject request = json("application", applicationCode, "hwid", pushwoosh.getHwid(), "userId", pushwoosh.userId);
        for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            put(request, key, params.opt(key));
        }
        String body = json("request", request).toString();
        Result result = post(method, body);
        if (result.error instanceof IOException) {
            long id = cache.add(method, body);
            WorkManager.getInstance(context).enqueue(new OneTimeWorkRequest.Builder(SendCachedRequestWorker.class)
                    .setInputData(new Data.Builder().putLong("data_cached_request_id", id).build())
                    .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).build());
        }
        return result;
    }

    private Result post(String method, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + method).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            String responseMessage = connection.getResponseMessage();
            connection.disconnect();
            return status == HttpURLConnection.HTTP_OK ? Result.success(responseMessage) : Result.error(new ServerError(status, responseMessage));
        } catch (IOException e) {
            return Result.error(e);
        }
    }

    public static JSONObject json(Object... keyValues) { return put(new JSONObject(), keyValues); }

    static JSONObject put(JSONObject object, Object... keyValues) {
        try {
            for (int i = 0; i < keyValues.length; i += 2) object.put((String) keyValues[i], keyValues[i + 1]);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return object;
    }

    /** Reports an SDK error to the push server as an event, off the calling thread. */
    public static class SendEventTask extends AsyncTask<Void, Void, Result> {
        private final ApiRequestSender sender;
        private final String error;

        public SendEventTask(ApiRequestSender sender, String error) {
            this.sender = sender;
            this.error = error;
        }

        @Override
        protected Result doInBackground(Void... voids) {
            return sender.send("postEvent", json("event", "PW_SDKError", "attributes", json("message", error)));
        }
    }
}
