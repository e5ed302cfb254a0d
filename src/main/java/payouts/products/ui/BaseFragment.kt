package payouts.products.ui

/** The Hilt base of this package's screens. */
typealias BaseFragment = base.BaseFragment
