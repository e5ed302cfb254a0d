package xl

import java.lang.reflect.Type

/**
 * A type that exposes its Java representation.
 */
public interface KTypeBase : kotlin.reflect.KType {
    /**
     * The instance representing this type in Java.
     */
    public fun javaType(): Type
}
