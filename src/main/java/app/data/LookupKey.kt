/*
 * A lookup result made of source, optional label and code.
 */
package app.data

import app.io.Source

data class LookupKey(
    val source: Source,
    val label: String?,
    val code: Int,
) : LookupResult()
