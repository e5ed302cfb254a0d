package app.offerwall.config

import app.common.BaseModel

interface OfferWallInfo : BaseModel {
    /**
     * Nullable, so callers must handle an offer with no bonus value.
     */
    val bonusPercent: Int?
    val placement: String?
}
