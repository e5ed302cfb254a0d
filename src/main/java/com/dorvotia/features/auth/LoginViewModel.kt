package com.dorvotia.features.auth

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepo
import com.dorvotia.features.AnalyticsTracker
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import flow.StateProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LoginViewModel(
    private val authRepository: AuthRepo,
    val googleSignInClient: GoogleSignInClient,
    val analytics: AnalyticsTracker
) : ViewModel(), StateProvider<LoginViewModel.ViewState> {

    data class ViewState(
        val loginInProgress: Boolean = false,
        val isUserLoggedIn: Boolean = false,
        val error: Boolean = false
    )

    /**
     * The user starts as logged in only when the current auth user has an e-mail.
     */
    private val mutableState = MutableStateFlow(
        ViewState(isUserLoggedIn = authRepository.auth.currentUser?.email != null)
    )

    override val state = mutableState.asStateFlow()

    /** Signs in with the Google sign-in screen's result; progress while it runs, the error if it fails. */
    fun onLoginResult(data: Intent?) {
        mutableState.value = mutableState.value.copy(loginInProgress = true, error = false)
        viewModelScope.launch {
            val signedIn = runCatching { authRepository.signIn(data) }.isSuccess
            mutableState.value = ViewState(isUserLoggedIn = signedIn, error = !signedIn)
        }
    }
}
