/*
 * Wraps isStrictSupertype as a two-argument function; invoke ignores the bound receiver and uses
 * the checker held at l_2.a_2.b.
 */
package app.types

import co.b0_2
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer

class StrictSupertypeCheck(receiver: Any?) : FunctionReference(
    2,
    receiver
), (Any, Any) -> Any {
    override fun invoke(p1: Any, p2: Any): Any {
        val p1Type: b0_2 = p1 as b0_2
        val p2Type: b0_2 = p2 as b0_2
        val checker: m = l_2.a_2.b
        // Strict check: true only when e holds from p1 to p2 but not back, so e holding both ways
        // gives false.
        return checker.e(p1Type, p2Type) && !checker.e(p2Type, p1Type)
    }

    override val name: String
        get() = "isStrictSupertype"

    override fun getOwner(): KDeclarationContainer {
        return s::class
    }

    override fun getSignature(): String {
        return "isStrictSupertype(Lorg/jetbrains/kotlin/types/KotlinType;Lorg/jetbrains/kotlin/types/KotlinType;)Z"
    }
}
