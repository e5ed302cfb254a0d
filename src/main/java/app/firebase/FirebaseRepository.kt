/*
 * Exposes one FirebaseApi as both api and value, so it serves as ApiHolder, FirebaseProvider and
 * StringProvider alike.
 */
package app.firebase

import api.ApiHolder
import com.dorvotia.features.FirebaseApi
import firebase.FirebaseProvider
import strings.StringProvider

/** The one holder of the FirebaseApi, under the names the view models use. */
class FirebaseRepository(override val api: FirebaseApi) : ApiHolder, FirebaseProvider<FirebaseApi>, StringProvider {
    override val value get() = api
}
