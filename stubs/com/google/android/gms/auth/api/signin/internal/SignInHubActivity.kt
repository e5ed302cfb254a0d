// Stand-in for Google Sign-In's account picker (com.google.android.gms.auth.api.signin.internal.SignInHubActivity):
// answers at once with the one local account.
package com.google.android.gms.auth.api.signin.internal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

class SignInHubActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        intent.getStringExtra("serverClientId")?.let { options = options.requestIdToken(it) }
        if (intent.getBooleanExtra("email", false)) options = options.requestEmail()
        val account = GoogleSignInAccount.local(options.build())
        // Always RESULT_OK here, unlike Google Sign-In, which returns RESULT_CANCELED when the
        // user backs out.
        setResult(RESULT_OK, Intent().putExtra("id", account.id).putExtra("email", account.email).putExtra("idToken", account.idToken))
        finish()
    }
}
