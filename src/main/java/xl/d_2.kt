package xl

/**
 * Represents a namespace that corresponds to a Java class.
 */
public interface d_2 : kotlin.reflect.KDeclarationContainer {
    /**
     * Implementations such as s decide equality by this class alone.
     */
    public val jClass: Class<*>
}
