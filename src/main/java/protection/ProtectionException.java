/*
 * Base checked exception for protection errors; getMessage puts a fixed tag and ": " before the
 * message, and subclasses that call super.getMessage inherit that tag.
 */
package protection;


/**
 * Custom protection exception.
 */
public class ProtectionException extends Exception {

    public ProtectionException(String message) {
        super(message);
    }

    public ProtectionException(String message, Throwable cause) {
        super(message, cause);
    }

    @Override
    public String getMessage() {
        // When the message is null, StringBuilder appends the text "null" after the tag.
        return new StringBuilder("AdjoeProtection: ").append(super.getMessage()).toString();
    }
}
