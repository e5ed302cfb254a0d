/*
 * Lets a child screen ask its parent to open the referral-code screen.
 */
package com.dorvotia.features.ref_code

/** Implemented by the parent of a screen that opens the referral-code screen. */
interface RefCodeNavigator {
    fun openRefCode()
}
