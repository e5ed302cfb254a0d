/*
 * Profile view state holding an optional numeric id, which is null by default.
 */
package profilemodel

data class ProfileState(val simpleId: Long? = null)
