package profile

/** The Hilt base of this package's screens. */
typealias BaseProfileFragment = base.BaseFragment
