package app.purchases

/** The Hilt base of this package's screens. */
typealias BaseDialogFragment = base.BaseFragment
