package app.buyproduct

/** The Hilt base of BuyProductDialog. */
typealias DialogFragmentBase = HiltWrapperBase
