/*
 * Wraps equalTypes as a two-argument function bound to a receiver, whose name, owner and signature
 * describe that target.
 */
package app.types

import co.b0_2
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer

class EqualTypesCheck(receiver: Any?) : FunctionReference(
    2,
    receiver
), (Any, Any) -> Any {
    override fun invoke(p1: Any, p2: Any): Any {
        // Both arguments must be b0_2 or the cast throws ClassCastException; the result comes from
        // c on the bound receiver.
        return (receiver as m).c(p1 as b0_2, p2 as b0_2)
    }

    override val name: String
        get() = "equalTypes"

    override fun getOwner(): KDeclarationContainer {
        return m::class
    }

    override fun getSignature(): String {
        return "equalTypes(Lorg/jetbrains/kotlin/types/KotlinType;Lorg/jetbrains/kotlin/types/KotlinType;)Z"
    }
}
