/*
 * Only keeps the coroutine scope it is built with.
 */
package app.products.mapper

import kotlinx.coroutines.CoroutineScope

class ProductsMapper(val scope: CoroutineScope)
