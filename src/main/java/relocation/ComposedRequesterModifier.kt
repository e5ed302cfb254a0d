/*
 * Runs an effect keyed on the current Android view that stores the view in the owner. The effect
 * is redone whenever the view changes and is cleared on dispose.
 */
package relocation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView

class ComposedRequesterModifier(private val owner: ParcelReader) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val view = LocalView.current
        DisposableEffect(view, RequesterAttachEffect(owner, view))
        return Modifier
    }
}
