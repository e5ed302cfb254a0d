/*
 * Copies the nearest provided parent, or the default when none is provided, into the shared data
 * whenever modifier locals update.
 */
package relocation

import androidx.compose.ui.modifier.ModifierLocalConsumer
import androidx.compose.ui.modifier.ModifierLocalReadScope

internal class BringIntoViewModifier(private val data: BringIntoViewData) :
    ModifierLocalConsumer {

    override fun onModifierLocalsUpdated(scope: ModifierLocalReadScope) {
        data.parent = with(scope) { BringIntoViewParent.ModifierLocal.current }
    }
}
