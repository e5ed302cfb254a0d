// Stand-in for Firebase Authentication (com.google.firebase.auth): a plain in-process sign-in. A Google
// credential's id token names the account; each account gets one uid, and the backend stand-in creates the
// user's document on sign-in. Sign-out clears the current user. Listeners hear every change.
package com.google.firebase.auth

import android.net.Uri
import android.util.Base64
import backend.Backend
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseAuth private constructor() {
    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    @Volatile
    var currentUser: FirebaseUser? = null
        private set
    private val listeners = CopyOnWriteArrayList<AuthStateListener>()
    private val uids = HashMap<String, String>()

    /** Like Firebase, a new listener hears the current state at once. */
    fun addAuthStateListener(listener: AuthStateListener) {
        listeners += listener
        listener.onAuthStateChanged(this)
    }

    fun removeAuthStateListener(listener: AuthStateListener) {
        listeners -= listener
    }

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        // The id token is read as Base64 JSON claims with no signature check, whereas Firebase
        // verifies the Google token on its servers.
        val claims = try {
            JSONObject(String(Base64.decode(credential.idToken, Base64.URL_SAFE)))
        } catch (e: Exception) {
            return Tasks.forException(FirebaseAuthException("ERROR_INVALID_CREDENTIAL", "The supplied auth credential is malformed"))
        }
        val uid = synchronized(uids) { uids.getOrPut(claims.getString("sub")) { UUID.randomUUID().toString().replace("-", "").take(28) } }
        val user = FirebaseUser(uid, claims.optString("email"), claims.optString("picture").takeIf { it.isNotEmpty() }?.let(Uri::parse))
        Backend.onSignIn(uid)
        currentUser = user
        listeners.forEach { it.onAuthStateChanged(this) }
        // The task is already complete when returned, whereas Firebase's completes later, after a
        // server round trip.
        return Tasks.forResult(AuthResult(user))
    }

    fun signOut() {
        currentUser = null
        listeners.forEach { it.onAuthStateChanged(this) }
    }

    companion object {
        private val shared by lazy { FirebaseAuth() }

        @JvmStatic
        fun getInstance(): FirebaseAuth = shared
    }
}

class FirebaseUser(val uid: String, val email: String?, val photoUrl: Uri?)

class AuthResult(val user: FirebaseUser?)

class AuthCredential internal constructor(val provider: String, val idToken: String?)

object GoogleAuthProvider {
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?) = AuthCredential("google.com", idToken)
}

class FirebaseAuthException(val errorCode: String, message: String) : FirebaseException(message)
