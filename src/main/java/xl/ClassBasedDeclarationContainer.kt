package xl

/**
 * Represents a namespace that corresponds to a Java class.
 */
public interface ClassBasedDeclarationContainer : kotlin.reflect.KDeclarationContainer {
    /**
     * Implementations such as PackageReference decide equality by this class alone.
     */
    public val jClass: Class<*>
}
