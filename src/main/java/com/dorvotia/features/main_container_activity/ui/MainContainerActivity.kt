/*
 * Hosts either the login screen or the main container in R.id.container, switching between them on
 * the view model's sign-in events, and passes incoming deep links to the view model's navigator.
 * onCreate starts collecting events, registers OfferWallHelper as a lifecycle observer, attaches
 * every listener and submits the launch link. onDestroy detaches the same listeners. The listener
 * set must be injected before onCreate runs, since onCreate reads it.
 */
package com.dorvotia.features.main_container_activity.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import app.activity.AttachListener
import app.auth.LoginFragment
import app.maincontainer.MainContainerFragment
import base.BaseActivity
import com.dorvotia.R
import com.dorvotia.features.ad.OfferWallHelper
import com.dorvotia.features.main_container_activity.presentation.MainContainerActivityViewModel
import com.dorvotia.features.main_container_activity.presentation.MainUiEvents

class MainContainerActivity : BaseActivity(R.layout.activity_main) {

    val viewModel: MainContainerActivityViewModel by viewModels()

    /** Set by AppComponent's injectMainContainerActivity: the OfferWallOpener. */
    lateinit var attachListeners: Set<AttachListener>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Events sent earlier wait in the view model's unbounded channel until they are collected
        // here.
        lifecycleScope.launchWhenStarted { viewModel.events.collect(::handleEvents) }

        lifecycle.addObserver(OfferWallHelper)
        // attachListeners is lateinit, so reading it before injection throws
        // UninitializedPropertyAccessException.
        attachListeners.forEach { it.onAttach(this) }
        // A re-created activity keeps its intent, whose link was already handled.
        if (savedInstanceState == null) viewModel.deepLinkNavigator.submitDeepLink(intent.data)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // intent.data is null for an intent without a link, and it is passed on unchanged.
        viewModel.deepLinkNavigator.submitDeepLink(intent.data)
    }

    override fun onDestroy() {
        // Listeners are detached before the base class tears the activity down.
        attachListeners.forEach { it.onDetach() }
        super.onDestroy()
    }

    private fun handleEvents(event: MainUiEvents) {
        when (event) {
            MainUiEvents.SignedOut -> {
                // Kept off the back stack, so Back cannot return to a signed-in screen.
                replaceFragment(LoginFragment(), false)
            }
            is MainUiEvents.SignedIn -> {
                // The helper gets the user id before the offer wall fragment is shown.
                OfferWallHelper.init(event.userId, this)
                // Replace drops whatever screen was in the container, whether the login screen or
                // an earlier main container.
                replaceFragment(MainContainerFragment(), false)
            }
            else -> Unit
        }
    }

    private fun replaceFragment(fragment: Fragment, addToBackStack: Boolean) {
        supportFragmentManager.commit {
            replace(R.id.container, fragment)
            // Both callers pass false, so neither screen is ever added to the back stack.
            if (addToBackStack) addToBackStack(null)
        }
    }
}
