/*
 * Lazily supplies the description of the owner's Java class when invoked.
 */
package app.reflect.internal

internal class JavaClassProvider(private val owner: ClassHolder<Any?>) : Function0<Any?> {
    override fun invoke(): Any? = describeClass(owner.jClass)
}
