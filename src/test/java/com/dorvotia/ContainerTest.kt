/*
 * Robolectric tests that reset a fake backend, sign a user in and launch the main container
 * activity. They check tab switching, the header title and balance, the progress dialog, deep
 * links and the one-time rate-us dialog. Each test starts the ayet offers server before it runs
 * and stops the server afterwards. The helpers find the container fragment in the activity's
 * container and the current screen in that fragment's child container. idle pumps the main looper
 * with short real sleeps, so that background work can post its results.
 */
package com.dorvotia

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.calrovik.ui.CalroVikFragment
import app.ratings.ui.RateUsDialog
import app.maincontainer.MainContainerFragment
import backend.Backend
import com.dorvotia.features.main_container_activity.ui.MainContainerActivity
import com.dorvotia.features.main_container_fragment.presentation.MainContainerFragmentViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tapjoy.Tapjoy
import hilt.fragment.MainFeatureFragment
import java.time.Duration
import offerwall.AyetOffersServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payouts.products.ui.ProductsFragment
import profile.ProfileFragment
import contract.MainContainerFragmentEvent

/** The main container and deep links, signed in. */
@RunWith(RobolectricTestRunner::class)
class ContainerTest {
    /**
     * Set anew by signIn before each test.
     */
    private lateinit var uid: String

    @Before
    fun signIn() {
        Backend.reset()
        uid = Backend.signIn()
        // The header is expected to show 123.45 as "123.4", with one decimal kept and the rest
        // truncated.
        Backend.setBalance(uid, 123.45)
        AyetOffersServer.start()
    }

    @After
    fun stopServer() = AyetOffersServer.stop()

    /**
     * Each of the fifteen rounds advances the main looper by 100 ms of fake time and sleeps 30 ms
     * of real time, so one call simulates about 1.5 s.
     */
    private fun idle() = repeat(15) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(30)
    }

    /**
     * Throws ClassCastException if the activity's container still holds the login screen instead
     * of the main container.
     */
    private fun container(activity: MainContainerActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.container) as MainContainerFragment

    /**
     * The !! fails the test with a NullPointerException when no screen is shown yet.
     */
    private fun shown(activity: MainContainerActivity): Fragment =
        container(activity).childFragmentManager.findFragmentById(R.id.mainFragmentContainer)!!

    private fun view(activity: MainContainerActivity, id: Int): View = container(activity).requireView().findViewById(id)

    private fun title(activity: MainContainerActivity) = (view(activity, R.id.screenTitle) as TextView).text.toString()

    @Test
    fun tabsSwitchScreenAndTitle() {
        val activity = Robolectric.buildActivity(MainContainerActivity::class.java).setup().get()
        idle()
        assertEquals("123.4", (view(activity, R.id.balance) as TextView).text.toString())
        assertTrue(shown(activity) is MainFeatureFragment)
        assertEquals("Main", title(activity))
        // Each triple holds a tab id, the expected title and the expected screen class. Main comes
        // last, so the loop ends on the tab it started from.
        val tabs = listOf(
            Triple(R.id.bottom_navigation_earn, "Earn", CalroVikFragment::class.java),
            Triple(R.id.bottom_navigation_payouts, "Payouts", ProductsFragment::class.java),
            Triple(R.id.bottom_navigation_profile, "Profile", ProfileFragment::class.java),
            Triple(R.id.bottom_navigation_main, "Main", MainFeatureFragment::class.java),
        )
        for ((id, text, type) in tabs) {
            view(activity, R.id.bottomNavigation).findViewById<View>(id).performClick()
            idle()
            assertEquals(text, title(activity))
            assertTrue(type.isInstance(shown(activity)))
        }
        // The avatar opens Profile, and the balance opens Payouts, which also selects the Payouts
        // tab.
        view(activity, R.id.avatar).performClick()
        idle()
        assertTrue(shown(activity) is ProfileFragment)
        view(activity, R.id.balanceContainer).performClick()
        idle()
        assertTrue(shown(activity) is ProductsFragment)
        assertEquals(R.id.bottom_navigation_payouts, (view(activity, R.id.bottomNavigation) as BottomNavigationView).selectedItemId)
        // A progress hidden straight after it was shown closes.
        val events = ViewModelProvider(container(activity))[MainContainerFragmentViewModel::class.java].eventChannel
        // trySend never suspends, and the channel delivers both events in order once the looper
        // idles.
        events.trySend(MainContainerFragmentEvent.ShowProgress)
        events.trySend(MainContainerFragmentEvent.HideProgress)
        idle()
        assertNull(container(activity).childFragmentManager.findFragmentByTag("progress"))
    }

    @Test
    fun deepLinksOpenEarnAndOfferWall() {
        // The offerwall path opens the wall its provider parameter names, once, and its progress closes.
        val shows = Tapjoy.calls.count { it == "showOffers" }
        // The count of showOffers calls before launch is the baseline. The link's path picks the
        // target, and its provider parameter picks the offer wall.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("link://app.example/x/offerwall?provider=tapjoy"))
        val controller = Robolectric.buildActivity(MainContainerActivity::class.java, link).setup()
        idle()
        assertEquals(shows + 1, Tapjoy.calls.count { it == "showOffers" })
        assertNull(container(controller.get()).childFragmentManager.findFragmentByTag("progress"))
        // recreate passes a saved state, so onCreate skips submitting the same link again and the
        // count stays only one above the baseline.
        controller.recreate()
        idle()
        assertEquals(shows + 1, Tapjoy.calls.count { it == "showOffers" })
        // onNewIntent submits this link to the running activity, which opens the Earn screen.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("link://app.example/x/calrovik")))
        idle()
        assertTrue(shown(controller.get()) is CalroVikFragment)
        assertEquals("Earn", title(controller.get()))
        // An unknown path of the app's host falls back to the Main tab.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("link://app.example/x/unknown")))
        idle()
        assertTrue(shown(controller.get()) is MainFeatureFragment)
    }

    @Test
    fun rateUsShowsOnceAfterAProductWasReceived() {
        // A purchase made before launch is what should make the rate-us dialog appear on start.
        Backend.call("buyProduct", mapOf("productId" to "robux_gift_10", "appVersion" to 125), uid)
        val controller = Robolectric.buildActivity(MainContainerActivity::class.java).setup()
        idle()
        fun dialogs() = container(controller.get()).childFragmentManager.fragments.filterIsInstance<RateUsDialog>()
        assertEquals(1, dialogs().size)
        dialogs().single().dismiss()
        idle()
        // After the dialog is dismissed, a later deep link must not bring it back.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("link://app.example/x/offerwall?provider=tapjoy")))
        idle()
        assertTrue(dialogs().isEmpty())
    }
}
