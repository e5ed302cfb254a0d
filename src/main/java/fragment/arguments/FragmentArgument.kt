/*
 * Supplies a property delegate that reads the fragment argument named after the property, and
 * caches the first non-null value in the delegate.
 */
package fragment.arguments

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentArgument<in T, R : Fragment> : ReadOnlyProperty<T, Any?> {

    private var value: Any? = null

    override fun getValue(thisRef: T, property: KProperty<*>): Any? {
        // A null entry is not cached, so it is looked up again on each read.
        return this.value ?: (thisRef as R).requireArguments().get(property.name).apply { this@FragmentArgument.value = this }
    }
}

/** Reads the fragment argument stored under the property's name (see extensions.withArgs). */
@Suppress("UNCHECKED_CAST")
fun <V> argument(): ReadOnlyProperty<Fragment, V> = FragmentArgument<Fragment, Fragment>() as ReadOnlyProperty<Fragment, V>
