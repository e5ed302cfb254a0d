/*
 * Tests the signed-in Main tab on a tall w400dp-h1600dp screen: claiming the daily bonus, listing
 * and opening offers and surveys, recovering when the offers server is down, and the VPN warning.
 * Each test resets the Backend, signs in and starts AyetOffersServer, keeping its port so a test
 * can stop the server and restart it on the same port; @After stops it. open() launches the
 * activity. The helpers flatten nested fragments and visible views to find MainFeatureFragment,
 * its texts and its rows.
 */
package com.dorvotia

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ads.CpxResearchHolder
import app.dailybonus.DailyBonusFragment
import app.survey.VpnWarningDialog
import backend.Backend
import com.dorvotia.features.ayet_offer_wall.AyetOfferFragment
import com.dorvotia.features.main_container_activity.ui.MainContainerActivity
import com.dorvotia.features.main_feature.presentation.MainFeatureViewModel
import hilt.fragment.MainFeatureFragment
import java.net.URI
import java.time.Duration
import offerwall.AyetOffersServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The Main tab, signed in: daily bonus, offers and surveys, VPN warning. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class MainTabTest {
    private lateinit var activity: MainContainerActivity
    private lateinit var uid: String
    /**
     * Port of the running offers server, kept so offersServerDownShowsRetry can restart the server
     * on it.
     */
    private var port = 0

    @Before
    fun signIn() {
        Backend.reset()
        uid = Backend.signIn()
        // start() returns the server address as a URI string, and only its port is kept.
        port = URI(AyetOffersServer.start()).port
    }

    @After
    fun stopServer() = AyetOffersServer.stop()

    private fun open() {
        activity = Robolectric.buildActivity(MainContainerActivity::class.java).setup().get()
        idle()
    }

    /**
     * Fifteen rounds of 100 ms looper time and 30 ms sleep, up to 1.5 s of looper time per step.
     */
    private fun idle() = repeat(15) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(30)
    }

    /**
     * Depth-first flattening of the fragments and all their child fragments, so dialogs and nested
     * screens are found wherever they were added.
     */
    private fun fragments(list: List<Fragment>): List<Fragment> = list + list.flatMap { fragments(it.childFragmentManager.fragments) }
    private fun all() = fragments(activity.supportFragmentManager.fragments)
    /**
     * single() fails the test if the Main screen is missing or appears twice.
     */
    private fun main() = all().filterIsInstance<MainFeatureFragment>().single()

    /**
     * Keeps only visible views, and a hidden parent drops all of its descendants.
     */
    private fun views(view: View): List<View> = if (view.visibility != View.VISIBLE) emptyList()
        else listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(root: View = main().requireView()) = views(root).filterIsInstance<TextView>().map { it.text.toString() }
    /**
     * The row is the label's parent; if two labels share a text, the first one in traversal order
     * is used.
     */
    private fun row(text: String) = views(main().requireView()).filterIsInstance<TextView>().first { it.text.toString() == text }.parent as View
    private fun balance() = (Backend.userDocument(uid)!!["balance"] as Number).toDouble()

    @Test
    fun dailyBonusIsClaimedOnceThenCountsDown() {
        open()
        val claim = main().requireView().findViewById<Button>(R.id.getDailyBonus)
        // Before the claim the button is shown, and its label starts with + followed by the amount
        // on offer.
        assertTrue(claim.isShown)
        assertTrue(claim.text.toString(), claim.text.startsWith("+"))
        val before = balance()
        claim.performClick()
        idle()
        assertTrue(balance() > before)
        // After a claim the button hides and the remaining-time countdown shows in its place.
        assertFalse(claim.isShown)
        assertTrue(main().requireView().findViewById<View>(R.id.remainingTime).isShown)
        // The claim also opens a DailyBonusFragment that tells the user how much they received.
        val dialog = all().filterIsInstance<DailyBonusFragment>().single().requireView()
        assertTrue(texts(dialog).toString(), texts(dialog).any { it.startsWith("You received") })
        val claimed = balance()
        // Calling the view model directly gets past the hidden button, so the check below proves a
        // second claim leaves the balance unchanged.
        ViewModelProvider(main())[MainFeatureViewModel::class.java].getDailyBonus()
        idle()
        assertEquals(claimed, balance(), 0.0)
    }

    @Test
    fun listsOffersAndSurveysAndOpensThem() {
        open()
        val texts = texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Dragon Quest Idle", "Reach level 10", "1200", "Survey #1", "About 5 min", "20", "Survey #3")))
        row("Survey #1").performClick()
        idle()
        // CpxResearchHolder keeps every survey opened across tests, so only the last entry is
        // compared with the row just tapped.
        assertEquals(listOf("cpx-4712"), CpxResearchHolder.cpxResearch.openedSurveys.takeLast(1))
        row("Dragon Quest Idle").performClick()
        idle()
        val offer = all().filterIsInstance<AyetOfferFragment>().single()
        // Tapping an offer opens an AyetOfferFragment showing the offer's full description.
        assertTrue(texts(offer.requireView()).contains("Install the game and reach level 10 within 7 days."))
    }

    @Test
    fun offersServerDownShowsRetry() {
        // Stopping the server before open makes the first load fail, so the screen shows Retry.
        AyetOffersServer.stop()
        open()
        assertTrue(texts().contains("Retry"))
        // Restarting on the saved port before tapping Retry lets the second load succeed.
        AyetOffersServer.start(port)
        views(main().requireView()).filterIsInstance<TextView>().first { it.text.toString() == "Retry" }.performClick()
        idle()
        assertTrue(texts().contains("Dragon Quest Idle"))
    }

    @Test
    fun vpnOnShowsTheWarningOnceThenASnackbar() {
        open()
        val cm = activity.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        // Marks the active network as a VPN, which makes tapping an offer show VpnWarningDialog
        // instead of the offer.
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        row("Dragon Quest Idle").performClick()
        idle()
        assertTrue(all().none { it is AyetOfferFragment })
        val dialog = all().filterIsInstance<VpnWarningDialog>().single().requireView()
        val confirm = dialog.findViewById<Button>(R.id.button)
        // Confirm stays disabled until the checkbox is ticked.
        assertFalse(confirm.isEnabled)
        dialog.findViewById<CheckBox>(R.id.checkBox).performClick()
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        idle()
        assertTrue(all().none { it is VpnWarningDialog })
        // Once the warning is confirmed it does not return: a second tap with the VPN still on
        // opens neither dialog nor offer.
        row("Dragon Quest Idle").performClick()
        idle()
        assertTrue(all().none { it is VpnWarningDialog || it is AyetOfferFragment })
        // The vpn_detected message is searched for across the whole window because it appears
        // outside the Main fragment's view.
        assertTrue(texts(activity.window.decorView).contains(activity.getString(R.string.vpn_detected)))
    }
}
