package app.withdraw.step5

/** The Hilt base of this package's screens. */
typealias BaseFragment = base.BaseFragment
