/*
 * Contract for objects that hand back a t0_2 value on request.
 */
package app.types

import nm.t0_2

interface TypeSupplier {
    fun getType(): t0_2
}
