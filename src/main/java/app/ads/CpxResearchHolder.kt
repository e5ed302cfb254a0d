/*
 * App-wide holder of the survey SDK object, plus a configuration built on demand from the current
 * Firebase user.
 */
package app.ads

import com.google.firebase.auth.FirebaseAuth
import com.makeopinion.cpxresearchlib.CPXResearch
import com.makeopinion.cpxresearchlib.models.CPXConfiguration

/** The CPX Research SDK instance; its configuration is made for the signed-in user (null when signed out). */
object CpxResearchHolder {
    var cpxResearch: CPXResearch = CPXResearch()

    /**
     * This is rebuilt on every read, so it follows whoever is signed in at that moment, not
     * whoever was signed in at first use.
     */
    val configuration: CPXConfiguration?
        get() = FirebaseAuth.getInstance().currentUser?.uid?.let { CPXConfiguration(CPX_APP_ID, it) }

    private const val CPX_APP_ID = "dorvotia"
}
