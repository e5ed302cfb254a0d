package xl

import java.lang.reflect.Type

/**
 * A type that exposes its Java representation.
 */
public interface n_2 : kotlin.reflect.KType {
    /**
     * The instance representing this type in Java.
     */
    public fun e(): Type
}
