package app.ratings.ui

/** The Hilt base of this package's screens. */
typealias BaseRateUsDialog = base.BaseFragment
