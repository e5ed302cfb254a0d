/*
 * Supplies the id that ItemDiffCallback compares to decide whether two items are the same row.
 */
package diff

/** Items with a stable id for list diffing. */
interface DataIdProvider {
    fun getDataId(): String
}
