// Stand-in for the Pushwoosh SDK's FCM push provider (the only provider here).
package providers;

public class FcmProvider {
}
