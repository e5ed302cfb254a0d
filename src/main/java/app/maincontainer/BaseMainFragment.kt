package app.maincontainer

/** The Hilt base of this package's screens. */
typealias BaseMainFragment = base.BaseFragment
