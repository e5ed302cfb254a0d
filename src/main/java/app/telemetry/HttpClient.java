/*
 * Performs blocking HTTP(S) requests described by an HttpRequest and reports failures as an
 * HttpResult instead of throwing. openConnection builds the URL with encoded query parameters and
 * applies the request's timeouts. execute then sends the request and reads the body, while
 * download streams the response into a file and reports progress. Both turn a caught exception
 * into code -998 and disconnect in a finally block.
 */
package app.telemetry;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

public class HttpClient {
    public static String readBody(HttpURLConnection httpURLConnection) throws IOException {
        String contentEncoding = httpURLConnection.getContentEncoding();
        // Bodies sent with a Content-Encoding of exactly "gzip" are decompressed on the fly; any
        // other encoding is read as is.
        if ("gzip".equals(contentEncoding)) {
            return HttpUtils.readStream(new GZIPInputStream(httpURLConnection.getInputStream()));
        }
        return HttpUtils.readStream(httpURLConnection.getInputStream());
    }

    public static URLConnection openConnection(HttpRequest httpRequest) throws IOException, ErrorResult {
        // Any URL that does not start with "http" is rejected, which still admits both http and
        // https.
        if (!httpRequest.url.startsWith("http")) {
            throw new ErrorResult("There is no HOST for the provided url: " + httpRequest.url);
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(httpRequest.url);
        Map<String, String> params = httpRequest.params;
        if (params != null && !params.isEmpty()) {
            int count = 0;
            // The first parameter is joined with "?" and later ones with "&". Values are
            // URL-encoded as UTF-8 but keys are not, so {q: "a b"} on a base ending in /search
            // gives /search?q=a+b.
            for (Map.Entry entry : httpRequest.params.entrySet()) {
                try {
                    if (count == 0) {
                        stringBuilder.append("?");
                    } else {
                        stringBuilder.append("&");
                    }
                    stringBuilder.append(String.format("%s=%s", entry.getKey(),
                            URLEncoder.encode((String) entry.getValue(), "UTF-8")));
                    ++count;
                }
                catch (UnsupportedEncodingException unsupportedEncodingException) {
                    Log.e("AdjoeNetwork", "Unable to encode params");
                }
            }
        }
        URLConnection urlConnection = new URL(stringBuilder.toString()).openConnection();
        urlConnection.setConnectTimeout(httpRequest.connectTimeout);
        urlConnection.setReadTimeout(httpRequest.readTimeout);
        urlConnection.setDoInput(true);
        urlConnection.setUseCaches(httpRequest.retryOnFailure);
        return urlConnection;
    }

    public static HttpResult download(HttpRequest httpRequest, String directory, String fileName, ProgressCallback progressCallback) throws IOException {
        HttpsURLConnection connection = null;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // A non-HTTPS connection fails this cast and lands in the catch below, which returns
            // code -998.
            connection = (HttpsURLConnection) HttpClient.openConnection(httpRequest);
            HttpUtils.applyHeaders(httpRequest, connection);
            // Downloads override the request's connect timeout with one second.
            connection.setConnectTimeout(1000);
            HttpUtils.applyParams(httpRequest, connection);
            connection.connect();
            int responseCode = connection.getResponseCode();
            // Only exactly 200 counts as success here. Any other code returns the error stream's
            // body, and no file is written.
            if (responseCode != 200) {
                return new HttpResult(responseCode, null, new ErrorResult("Http Error", HttpUtils.readStream(connection.getErrorStream()), responseCode));
            }
            File targetDirectory = new File(directory);
            if (!targetDirectory.exists()) {
                targetDirectory.mkdirs();
            }
            File targetFile = new File(targetDirectory, fileName);
            fileOutputStream = new FileOutputStream(targetFile);
            inputStream = connection.getInputStream();
            byte[] buffer = new byte[32768];
            // The content length is -1 when the server does not report it, and that value is
            // passed to the callback unchanged.
            int contentLength = connection.getContentLength();
            int totalRead = 0;
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
                totalRead += read;
                if (progressCallback != null) {
                    // Called after each chunk of up to 32 KiB with the running total, for example
                    // 32768, then 65536.
                    progressCallback.onProgress(totalRead, contentLength);
                }
            }
            // A final report of length over length is sent only if some bytes arrived, and it
            // marks the download as complete.
            if (progressCallback != null && totalRead > 0) {
                progressCallback.onProgress(contentLength, contentLength);
            }
            fileOutputStream.flush();
            return new HttpResult(responseCode, null, null);
        }
        catch (Exception exception) {
            return new HttpResult(-998, null, new ErrorResult("Exception", exception));
        }
        finally {
            HttpUtils.closeQuietly(inputStream);
            HttpUtils.closeQuietly(fileOutputStream);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static HttpResult execute(HttpRequest httpRequest) throws IOException {
        HttpsURLConnection httpsURLConnection = null;
        int responseCode = 0;
        try {
            URLConnection urlConnection = HttpClient.openConnection(httpRequest);
            if (urlConnection instanceof HttpsURLConnection) {
                httpsURLConnection = (HttpsURLConnection) urlConnection;
            } else {
                // Thrown inside the try, so plain-HTTP URLs end up as a -998 result rather than as
                // an exception.
                throw new IllegalStateException("Only Https connection allowed or set allowHttp in the HttpRequest");
            }
            httpsURLConnection.setRequestMethod(httpRequest.method);
            HttpUtils.applyHeaders(httpRequest, httpsURLConnection);
            HttpUtils.applyParams(httpRequest, httpsURLConnection);
            httpsURLConnection.connect();
            responseCode = httpsURLConnection.getResponseCode();
            // Any 2xx code reads the body; other codes read the error stream into an ErrorResult.
            if (responseCode >= 200 && responseCode < 300) {
                HttpResult httpResult = new HttpResult(responseCode, readBody(httpsURLConnection), null);
                return httpResult;
            }

            return new HttpResult(responseCode, null, new ErrorResult("Http Error", HttpUtils.readStream(httpsURLConnection.getErrorStream()), responseCode));
        }
        catch (Exception exception) {
            HttpResult httpResult = new HttpResult(-998, null, new ErrorResult("Exception", exception));
            return httpResult;
        }
        finally {
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
        }
    }
}
