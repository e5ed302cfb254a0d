/*
 * Contract that every list row implements, so adapters can pick a layout and diff rows.
 */
package ui.items

/** One row of a list: [layoutRes] is the row layout (and view type), [id] tells rows apart. */
interface UiItem {
    val id: String
    val layoutRes: Int
}
