/*
 * Builds, when invoked, an error message that lists the given types joined with commas.
 */
package app.types

import co.i0_2
import kotlin.jvm.internal.Lambda

class EmptyTypesMessage(@JvmField val types: Set<i0_2>) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return "This collections cannot be empty! input types: " + types.joinToString()
    }
}
