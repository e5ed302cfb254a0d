/*
 * Lets offer sources be referred to as SpecialOfferProvider.
 */
package providers

typealias SpecialOfferProvider = offers.OfferSource
