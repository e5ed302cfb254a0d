// Stand-in for the Pushwoosh SDK's registration event (the push token sent for registration).
package registration;

public class RegistrationEvent {
    public final String token;

    public RegistrationEvent(String token) { this.token = token; }
}
