/*
 * Describes a package by its Java class when full Kotlin reflection is absent. Asking for members
 * throws KotlinReflectionNotSupportedError, and toString says that reflection is unavailable.
 */
package xl

internal class PackageReference(override val jClass: Class<*>, moduleName: String) : ClassBasedDeclarationContainer {
    override val members: Collection<kotlin.reflect.KCallable<*>> get() = throw KotlinReflectionNotSupportedError()

    /**
     * Equality and hash use jClass only, so instances for one class match.
     */
    override fun equals(other: Any?): Boolean = other is PackageReference && jClass == other.jClass

    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String = "$jClass (Kotlin reflection is not available)"
}
