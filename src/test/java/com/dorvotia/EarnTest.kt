/*
 * Checks the Earn tab after a signed-in launch: which offer walls and rows are shown, how the
 * video row credits the balance, and what the IronSource, Tapjoy and Amplitude recorders logged.
 * openEarn resets the Backend, signs in, launches and selects the Earn tab, idling after each UI
 * step. Rows are found by their visible text through texts and clicked through the label's parent
 * view. The recorders keep entries across tests, so tests compare counts taken before and after an
 * action.
 */
package com.dorvotia

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import adapter.OffersAdapter
import androidx.recyclerview.widget.RecyclerView
import app.offerwall.OfferWallEntry
import app.shimmer.CommonInfoListUiItem
import app.calrovik.ui.CalroVikFragment
import backend.Backend
import com.amplitude.api.Amplitude
import com.dorvotia.features.main_container_activity.ui.MainContainerActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ironsource.mediationsdk.IronSource
import com.tapjoy.Tapjoy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The Earn tab, signed in: the backend's offer walls and the video row, and opening a wall through its SDK stand-in. */
@RunWith(RobolectricTestRunner::class)
class EarnTest {
    private lateinit var activity: MainContainerActivity
    private lateinit var uid: String

    @Before
    fun openEarn() {
        // Reset comes before signIn so the uid gets a fresh document; signing in before building
        // the activity lets it open on the main screen rather than on login.
        Backend.reset()
        uid = Backend.signIn()
        activity = Robolectric.buildActivity(MainContainerActivity::class.java).setup().get()
        idle()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.bottom_navigation_earn
        idle()
    }

    /**
     * Ten rounds of 100 ms looper time plus 20 ms of sleep, about 1 s of looper time per step.
     */
    private fun idle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    /**
     * The document may hold balance as any Number, so it is widened to Double for comparisons such
     * as before + 2.5.
     */
    private fun balance() = (Backend.userDocument(uid)!!["balance"] as Number).toDouble()

    /**
     * An invisible or gone view cuts off its whole subtree, so only text a user could see is
     * matched.
     */
    private fun texts(view: View): List<TextView> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun earnTexts() = texts(activity.window.decorView).map { it.text.toString() }

    private fun clickRow(title: String) {
        // Takes the first visible TextView with exactly this text and sends the click to its
        // parent, the row view.
        val row = texts(activity.window.decorView).first { it.text.toString() == title }.parent as View
        row.performClick()
        idle()
    }

    @Test
    fun listsOfferWallsAndVideoReward() {
        // The Earn content is a CalroVikFragment, found one level down in the child managers of
        // the top-level fragments.
        assertTrue(activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is CalroVikFragment })
        assertTrue(earnTexts().toString(), earnTexts().containsAll(listOf("Tapjoy", "+10% bonus", "ironSource", "+20% bonus")))
        val list = activity.findViewById<RecyclerView>(R.id.offerWalls)
        // A wall's entry equals, and hashes like, an entry for the same offer.
        val entry = (list.adapter as OffersAdapter).items!!.firstNotNullOf { (it as? CommonInfoListUiItem<*>)?.domainModel as? OfferWallEntry }
        assertEquals(OfferWallEntry(entry.offer, entry.provider), entry)
        assertEquals(OfferWallEntry(entry.offer, entry.provider).hashCode(), entry.hashCode())
        // Scrolling to the last item makes the RecyclerView lay out its bottom rows, so their
        // texts can be found.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idle()
        assertTrue(earnTexts().toString(), earnTexts().containsAll(listOf("Make Money", "Watch a video", "Watch a short video and get coins")))

        val before = balance()
        clickRow("Watch a video")
        // app_config.json's videoReward amount; the app's listener loads the next video once this one closed
        assertEquals(before + 2.5, balance(), 0.0)
        // The call right after the show call for the default placement must be loadRewardedVideo.
        assertEquals("loadRewardedVideo", IronSource.calls.dropWhile { it != "showRewardedVideo:DefaultRewardedVideo" }.getOrNull(1))
    }

    @Test
    fun tappingAWallOpensItsSdkOnceLoggedADay() {
        // Baselines are taken first because these recorders also hold entries from earlier tests.
        val opened = Amplitude.getInstance().events.count { it.first == "offerwall_open" }
        val shown = Tapjoy.calls.count { it == "showOffers" }
        clickRow("Tapjoy")
        clickRow("Tapjoy")
        // Two taps open the wall twice, but the open event is logged only once.
        assertEquals(shown + 2, Tapjoy.calls.count { it == "showOffers" })
        assertEquals(opened + 1, Amplitude.getInstance().events.count { it.first == "offerwall_open" })
    }

    @Test
    fun aWallWhoseSdkFailsShowsTheError() {
        // offerwallAvailable is global, so the finally block restores it even when the assertion
        // fails, and later tests still see an available wall.
        IronSource.offerwallAvailable = false
        try {
            clickRow("ironSource")
            assertTrue(earnTexts().contains(activity.getString(R.string.error)))
        } finally {
            IronSource.offerwallAvailable = true
        }
    }
}
