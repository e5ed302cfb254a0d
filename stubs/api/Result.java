// Stand-in for the Pushwoosh SDK's request result.
package api;

public class Result {
    public final String data;
    public final Exception error;

    private Result(String data, Exception error) {
        this.data = data;
        this.error = error;
    }

    public static Result success(String data) { return new Result(data, null); }

    public static Result error(Exception error) { return new Result(null, error); }

    public boolean isSuccess() { return error == null; }
}
