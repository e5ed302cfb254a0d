// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin): plain, no real Google. The sign-in
// screen (internal.SignInHubActivity) returns one local account at once; its id token is an unsigned token
// naming the account and the requested client id, which the Firebase Auth stand-in reads.
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import android.util.Base64
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject

object GoogleSignIn {
    @JvmStatic
    fun getClient(context: Context, options: GoogleSignInOptions) = GoogleSignInClient(context, options)

    /** Reads the sign-in screen's result; no account there means the user cancelled (status 12501). */
    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val id = data?.getStringExtra("id") ?: return Tasks.forException(ApiException(Status(12501)))
        return Tasks.forResult(GoogleSignInAccount(id, data.getStringExtra("email"), data.getStringExtra("idToken")))
    }
}

class GoogleSignInAccount(val id: String, val email: String?, val idToken: String?) {
    companion object {
        /** The one account this stand-in signs in; the id token is issued only when options ask for it. */
        @JvmStatic
        fun local(options: GoogleSignInOptions?): GoogleSignInAccount {
            val id = "100000000000000000001"
            val email = "user@example.com".takeIf { options?.emailRequested == true }
            val token = options?.serverClientId?.let {
                val claims = JSONObject().put("sub", id).put("email", email).put("aud", it)
                Base64.encodeToString(claims.toString().toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
            }
            return GoogleSignInAccount(id, email, token)
        }
    }
}

class GoogleSignInOptions internal constructor(val serverClientId: String?, val emailRequested: Boolean) {
    class Builder(options: GoogleSignInOptions) {
        private var serverClientId = options.serverClientId
        private var emailRequested = options.emailRequested

        fun requestIdToken(serverClientId: String) = apply { this.serverClientId = serverClientId }

        fun requestEmail() = apply { emailRequested = true }

        fun build() = GoogleSignInOptions(serverClientId, emailRequested)
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(null, false)
    }
}

class GoogleSignInClient(val context: Context, val options: GoogleSignInOptions) {
    fun getSignInIntent(): Intent = Intent(context, SignInHubActivity::class.java)
        .putExtra("serverClientId", options.serverClientId)
        .putExtra("email", options.emailRequested)

    /**
     * Does nothing and succeeds at once, while the Play services client clears the account signed
     * in through it.
     */
    fun signOut(): Task<Void?> = Tasks.forResult(null)
}
