/*
 * Placeholder container for local declarations: every lookup throws KotlinReflectionInternalError
 * with the shared message, except the property-by-index lookup.
 */
package app.reflect.internal

import descriptors.CallableMemberDescriptor
import descriptors.FunctionDescriptor
import descriptors.Name
import descriptors.PropertyDescriptor

internal object UnsupportedLocalContainer : DeclarationContainer() {
    /**
     * Declared as returning Nothing so each override can use it as its body whatever its return
     * type.
     */
    private fun throwUnsupported(): Nothing = throw KotlinReflectionInternalError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection")

    override val jClass: Class<Any?>
        get() = throwUnsupported()

    override fun getMembers(): Collection<FunctionDescriptor> = throwUnsupported()

    override fun getFunctionsNamed(name: Name): Collection<CallableMemberDescriptor> = throwUnsupported()

    override fun getPropertiesNamed(name: Name): Collection<PropertyDescriptor> = throwUnsupported()

    /**
     * Returns null instead of throwing, so index lookups on local declarations simply find
     * nothing.
     */
    override fun getPropertyDescriptor(index: Int): PropertyDescriptor? = null
}
