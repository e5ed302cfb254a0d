/*
 * Checks that launching the main activity with a freshly reset Backend and no sign-in puts
 * LoginFragment in the container. One plain idle() drains the looper, with no timed waits, before
 * the screen is checked.
 */
package com.dorvotia

import android.os.Looper
import app.auth.LoginFragment
import backend.Backend
import com.dorvotia.features.main_container_activity.ui.MainContainerActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Before
    fun reset() = Backend.reset()

    @Test
    fun signedOutLaunchShowsLogin() {
        val activity = Robolectric.buildActivity(MainContainerActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is LoginFragment)
    }
}
