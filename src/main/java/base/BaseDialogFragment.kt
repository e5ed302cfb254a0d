package base

import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

/**
 * Plain base of the dialogs; the Hilt bases extend it. Placed in a container, it shows as a screen.
 */
abstract class BaseDialogFragment(@LayoutRes layout: Int = 0) : DialogFragment(layout)
