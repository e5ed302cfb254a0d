/*
 * Exposes two fixed string keys as a read-only list in property a.
 */
package com.ironsource.environment.d

class a_2 {

    val a = listOf("asid", "lat")
}
