/*
 * Immutable outcome of an HTTP call: the status code, the body text on success and an ErrorResult
 * otherwise. HttpClient uses code -998 for caught exceptions.
 */
package app.telemetry;

public class HttpResult {
    public final int code;
    public final String body;
    public final ErrorResult error;

    public HttpResult(int code, String body, ErrorResult error) {
        this.code = code;
        this.body = body;
        this.error = error;
    }

    /**
     * True for 200 through 299, so the -998 exception code counts as a failure.
     */
    public boolean isSuccess() {
        return this.code >= 200 && this.code < 300;
    }

    @Override
    public String toString() {
        return "Result{code=" + this.code + ", response='" + this.body + '\'' + ", errorResponse=" + this.error + ", headers=" + null + '}';
    }
}
