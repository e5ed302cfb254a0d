package protection;

import unnamed.ConcatUtils;

/**
 * Exceptions from native code.
 */
public class NativeProtectionException extends ProtectionException {
    public NativeProtectionException(String message, Throwable cause) {
        super(message, cause);
    }

    @Override
    public String getMessage() {
        // For "x", the result is "AdjoeProtectionNative: AdjoeProtection: x".
        return ConcatUtils.newBuilder("AdjoeProtectionNative: ").append(super.getMessage()).toString();
    }
}
