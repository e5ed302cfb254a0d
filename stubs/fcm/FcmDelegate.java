// Stand-in for the Pushwoosh SDK's FCM delegate: holds the active push provider.
package fcm;

public final class FcmDelegate {
    public static final FcmDelegate instance = new FcmDelegate();
    public volatile Object pushProvider;

    public Object getPushProvider() { return pushProvider; }
}
