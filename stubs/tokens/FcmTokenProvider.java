// Stand-in for the Pushwoosh SDK's FCM token source: the token FCM last issued to this device.
package tokens;

public final class FcmTokenProvider {
    public static volatile String token;

    public static String getToken() { return token; }
}
