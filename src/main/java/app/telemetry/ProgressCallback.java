/*
 * Receives download progress as the bytes read so far and the reported content length.
 */
package app.telemetry;

public interface ProgressCallback {
    void onProgress(int bytesRead, int contentLength);
}
