/*
 * Generic callback that is given either a typed result on success or an exception on error.
 */
package app.telemetry;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onError(Exception exception);
}
