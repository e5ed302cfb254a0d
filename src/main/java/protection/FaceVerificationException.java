package protection;

/**
 * Exception that can be reported when trying to access face verification functionality without the
 * required dependency.
 */
public class FaceVerificationException extends ProtectionException {

    /**
     * The message names the dependency to add. No cause is set.
     */
    public FaceVerificationException() {
        super("To use the face verification, you must add the dependency 'io.adjoe:adjoe-sdk-android-face-verification:1.1.0'");
    }
}
