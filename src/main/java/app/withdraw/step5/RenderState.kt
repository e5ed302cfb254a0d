/*
 * Immutable snapshot that the fragment applies to the button, progress and input views.
 */
package app.withdraw.step5

import app.ui.helpers.ErrorTextResolver

class RenderState(
    val enabled: Boolean,
    val alpha: Float,
    val loading: Boolean,
    val errorText: ErrorTextResolver?
)
