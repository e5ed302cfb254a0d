package app.offerwall

/** Marks the offer-wall entries the Earn list shows. */
interface OfferWallItem
