package app.refcode.ui

/** The Hilt base of RefCodeFragment. */
typealias BaseFragment = HiltRefCodeFragmentBase
