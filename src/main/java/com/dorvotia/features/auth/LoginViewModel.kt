package com.dorvotia.features.auth

import androidx.lifecycle.ViewModel
import app.auth.AuthRepo
import com.dorvotia.features.AnalyticsTracker
import session.SessionManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class LoginViewModel(
    private val authRepository: AuthRepo,
    private val session: SessionManager?,
    private val analytics: AnalyticsTracker
) : ViewModel() {

    data class ViewState(
        val loginInProgress: Boolean = false,
        val isUserLoggedIn: Boolean = false,
        val error: Boolean = false
    )

    /**
     * The user starts as logged in only when w1() on the current auth user is non-null.
     */
    private val mutableState = MutableStateFlow(
        ViewState(isUserLoggedIn = authRepository.auth.currentUser?.w1() != null)
    )

    val state = mutableState.asStateFlow()

}
