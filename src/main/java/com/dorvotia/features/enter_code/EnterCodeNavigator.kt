/*
 * A single callback the parent receives to show enter code.
 */
package com.dorvotia.features.enter_code

/** Implemented by the parent of a screen that opens the enter-code screen. */
interface EnterCodeNavigator {
    fun openEnterCode()
}
