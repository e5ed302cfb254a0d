/*
 * Lets this package refer to UiItem under the name ListItem.
 */
package listitems

typealias ListItem = ui.items.UiItem
