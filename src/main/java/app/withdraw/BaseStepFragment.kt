package app.withdraw

/** The Hilt base of this package's screens. */
typealias BaseStepFragment = base.BaseFragment
