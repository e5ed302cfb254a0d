/*
 * Namespace object for OfferWallMapper, a class with no members.
 */
package app.mapper

/** AppComponent gives CalroVikViewModel a Mappers.OfferWallMapper in a slot the view model does not read. */
object Mappers {
    class OfferWallMapper
}
