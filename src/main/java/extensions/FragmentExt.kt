/*
 * withArgs builds the argument bundle with property names as keys and returns the same fragment so
 * calls can be chained. showDialog shows a dialog as a child of the fragment.
 */
package extensions

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

/** Sets the fragment's arguments, each value under its property's name (read back by `fragment.arguments.argument`). */
fun <F : Fragment> F.withArgs(vararg args: Pair<KProperty<*>, Any?>): F = apply {
    // Each key is only the property's simple name, so two properties with the same name overwrite
    // each other.
    arguments = bundleOf(*args.map { (property, value) -> property.name to value }.toTypedArray())
}

/** Shows the dialog in this fragment's child fragment manager, tagged with its class name. */
fun Fragment.showDialog(dialog: DialogFragment) {
    dialog.show(childFragmentManager, dialog.javaClass.name)
}
