package descriptors.filters

import co.g1_2
import kotlin.jvm.internal.Lambda
import nm.s0_2
import nm.t0_2

object ClassOrAliasFilter : Lambda<Boolean>(1), (g1_2) -> Boolean {
    override fun invoke(p0: g1_2): Boolean {
        val descriptor = p0.M0().p()

        // Accepts either an s0_2 or a t0_2; a null descriptor gives false.
        return descriptor != null && (descriptor is s0_2 || descriptor is t0_2)
    }
}
