/*
 * Singly linked node holding one b0_2; a null next ends the chain.
 */
package app.types

import co.b0_2

class TypeChain(@JvmField val type: b0_2, @JvmField val next: TypeChain?)
