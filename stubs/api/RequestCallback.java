// Stand-in for the Pushwoosh SDK's request callback: hands a request's result to its handler.
package api;

public class RequestCallback<T> {
    public interface Handler {
        void onResult(Object request, Result result);
    }

    public final T request;
    private final Handler handler;

    public RequestCallback(T request, Handler handler) {
        this.request = request;
        this.handler = handler;
    }

    public void process(Result result) { handler.onResult(request, result); }
}
