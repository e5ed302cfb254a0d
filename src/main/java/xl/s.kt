package xl

internal class s(override val jClass: Class<*>, moduleName: String) : d_2 {
    override val members: Collection<kotlin.reflect.KCallable<*>> get() = throw KotlinReflectionNotSupportedError()

    /**
     * Equality and hash use jClass only, so instances for one class match.
     */
    override fun equals(other: Any?): Boolean = other is s && jClass == other.jClass

    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String = "$jClass (Kotlin reflection is not available)"
}
