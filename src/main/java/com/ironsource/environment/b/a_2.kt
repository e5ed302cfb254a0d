/*
 * Exposes one fixed string key as a read-only list in property a.
 */
package com.ironsource.environment.b

class a_2 {

    val a = listOf("asid")
}
