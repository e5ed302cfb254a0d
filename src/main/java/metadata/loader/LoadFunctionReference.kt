/*
 * Exposes v_2's loadFunction as a two-argument function reference whose invoke hands the gn.i
 * argument to p1.i.
 */
package metadata.loader

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import yn.v_2

/*synthetic*/ internal object LoadFunctionReference :
    FunctionReference(2),
    (v_2, gn.i) -> Any? {
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(v_2::class.java)
    override val name: String get() = "loadFunction"
    /**
     * The JVM descriptor maps a ProtoBuf Function to a SimpleFunctionDescriptor.
     */
    override fun getSignature(): String = "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"
    override fun invoke(p1: v_2, p2: gn.i): Any? = p1.i(p2)
}
