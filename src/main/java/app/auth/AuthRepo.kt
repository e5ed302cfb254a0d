/*
 * Wraps Firebase authentication with Google sign-in. It offers a flow of auth state, sign-in from
 * the Google picker's result, and sign-out from both services. Each collector of the flow
 * registers its own listener, which is removed when that collection stops.
 */
package app.auth

import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await

class AuthRepo(val auth: FirebaseAuth, private val googleSignInClient: GoogleSignInClient) {

    /** The signed-in user at once and after every sign-in and sign-out; null while signed out. */
    fun authStateFlow(): Flow<FirebaseUser?> = callbackFlow {
        val listener = AuthStateListener(this)
        auth.addAuthStateListener(listener)
        // awaitClose keeps the flow open until the collector cancels, then unregisters the
        // listener so that no listener outlives its collector.
        awaitClose { auth.removeAuthStateListener(listener) }
    }

    /** Signs in with the account in the Google sign-in screen's result; throws when there is none. */
    suspend fun signIn(data: Intent?) {
        // If the intent holds no account, for example when the picker was closed without a choice,
        // the Google task fails and await rethrows its exception.
        val account = GoogleSignIn.getSignedInAccountFromIntent(data).await()
        // The second argument is the access token, which is not needed for a credential built from
        // the ID token.
        auth.signInWithCredential(GoogleAuthProvider.getCredential(account.idToken, null)).await()
    }

    fun signOut() {
        // Google is signed out as well as Firebase, so the next sign-in asks for an account again
        // instead of reusing the last one.
        googleSignInClient.signOut()
        auth.signOut()
    }
}

/**
 * Exception with a fixed message, for work that needs a signed-in user.
 */
class AuthException : Exception("Not signed in")
