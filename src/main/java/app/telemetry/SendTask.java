/*
 * Runs one HttpRequest off the main thread and passes the result, or a built error result, to an
 * optional callback.
 */
package app.telemetry;

import android.os.AsyncTask;

public class SendTask extends AsyncTask<HttpRequest, Void, HttpResult> {
    public final ResponseCallback callback;

    public SendTask(final ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public HttpResult doInBackground(HttpRequest... httpRequests) {
        HttpResult result;
        try {
            // Only the first request argument is sent; a thrown exception becomes a result with
            // code -998 carrying its message.
            result = HttpClient.execute(httpRequests[0]);
        } catch (final Exception e) {
            result = new HttpResult(-998, null, new ErrorResult(e.getMessage(), -998));
        }
        return result;
    }

    @Override
    public void onPostExecute(HttpResult result) {
        // AsyncTask calls this on the main thread; a throwing callback is printed and swallowed.
        try {
            if (callback != null) {
                callback.onResponse(result);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
