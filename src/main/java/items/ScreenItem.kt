/*
 * Lets this package refer to UiItem under the name ScreenItem.
 */
package items

typealias ScreenItem = ui.items.UiItem
