/*
 * Exposes the FirebaseApi object under the generic name value.
 */
package strings

import com.dorvotia.features.FirebaseApi

/** Holds the FirebaseApi for the Main tab's daily bonus calls (FirebaseRepository). */
interface StringProvider {
    val value: FirebaseApi
}
