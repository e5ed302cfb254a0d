/*
 * Protection exception with a cause whose getMessage adds its own tag in front of the one
 * ProtectionException adds, so the text carries both prefixes followed by the original message.
 */
package protection;


/**
 * Exceptions from native code.
 */
public class NativeProtectionException extends ProtectionException {
    public NativeProtectionException(String message, Throwable cause) {
        super(message, cause);
    }

    @Override
    public String getMessage() {
        return new StringBuilder("AdjoeProtectionNative: ").append(super.getMessage()).toString();
    }
}
