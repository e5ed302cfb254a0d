/*
 * Stores a ContextStringProvider in an untyped parcel field and reads the Context back from it on
 * demand.
 */
package relocation

import android.content.Context
import app.prefs.ContextStringProvider

/**
 * What parcel holds depends on the constructor. Only the ContextStringProvider role (the profile's
 * resource provider) is kept; the Compose/Play-services parcel roles nothing here calls were cut.
 */
class ParcelReader(var parcel: Any?) {

    constructor(helper: ContextStringProvider) : this(helper as Any?)

    /**
     * parcel is a var, so if it is reassigned to another type, this cast throws
     * ClassCastException.
     */
    val resourceProvider: Context get() = (parcel as ContextStringProvider).context
}
