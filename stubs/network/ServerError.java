// Stand-in for the Pushwoosh SDK's server error: the push server answered with an error status.
package network;

public class ServerError extends Exception {
    public final int status;

    public ServerError(int status, String message) {
        super("Server responded " + status + ": " + message);
        this.status = status;
    }
}
