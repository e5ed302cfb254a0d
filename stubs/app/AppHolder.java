// Stand-in for the Pushwoosh SDK's holder of its request sender.
package app;

import network.RequestSender;

public final class AppHolder {
    public static volatile RequestSender requestSender;
}
