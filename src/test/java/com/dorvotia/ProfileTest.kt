/*
 * Tests the signed-in Profile tab and the screens it leads to: copying the support id, support and
 * legal links, purchases, code entry, referral stats, the rate-us dialog and the web view
 * activity. @Before resets the Backend, signs in and launches, so every test starts on
 * MainContainerFragment. Other accounts, such as friend and invitee, are created with
 * Backend.onSignIn and linked through Backend.call, so the screens show real referral data. child
 * returns null when a screen is absent, and hasText matches only views that are shown.
 */
package com.dorvotia

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.auth.LoginFragment
import app.entercode.EnterCodeFragment
import app.maincontainer.MainContainerFragment
import app.purchases.PurchasesFragment
import app.ratings.ui.RateUsDialog
import app.refcode.ui.RefCodeFragment
import backend.Backend
import com.amplitude.api.Amplitude
import com.dorvotia.features.main_container_activity.ui.MainContainerActivity
import com.dorvotia.features.web_view.SimpleWebViewActivity
import com.dorvotia.ui_kit.ToolbarView
import com.dorvotia.ui_kit.common_list_item.CommonListItem
import com.dorvotia.ui_kit.rating_bar.CustomRatingBar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import profile.ProfileFragment
import java.time.Duration

/** Profile, referral code, enter code, rate-us dialog, web view. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private lateinit var uid: String
    private lateinit var activity: AppCompatActivity

    @Before
    fun signIn() {
        Backend.reset()
        uid = Backend.signIn()
        activity = Robolectric.buildActivity(MainContainerActivity::class.java).setup().get()
        idle()
    }

    // The backend answers on a background thread, so each step waits for it as well.
    private fun idle() = repeat(12) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(30)
    }

    private fun container() = activity.supportFragmentManager.findFragmentById(R.id.container) as MainContainerFragment

    /**
     * singleOrNull lets a test assert that a screen is absent; it also returns null if two of the
     * screen are present.
     */
    private inline fun <reified T : Fragment> child() = container().childFragmentManager.fragments.filterIsInstance<T>().singleOrNull()

    /**
     * isShown checks every ancestor, so text inside a hidden or detached parent never counts.
     */
    private fun View.hasText(text: String): Boolean = isShown &&
        ((this is TextView && this.text.toString() == text) || (this is ViewGroup && (0 until childCount).any { getChildAt(it).hasText(text) }))

    private fun Fragment.click(id: Int) {
        requireView().findViewById<View>(id).performClick()
        idle()
    }

    /**
     * primaryClip!! fails the test when nothing was copied, and only the first item's text is
     * compared.
     */
    private fun clip() = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    private fun openProfile(): ProfileFragment {
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.bottom_navigation_profile
        idle()
        // The !! requires the tab switch to have placed a ProfileFragment in the container.
        return child<ProfileFragment>()!!
    }

    private fun friendCode(): String {
        // onSignIn creates a second account named friend, whose refCode another user can then
        // enter.
        Backend.onSignIn("friend")
        return Backend.userDocument("friend")!!["refCode"] as String
    }

    @Test
    fun profileRowsReachTheirActions() {
        val profile = openProfile()
        // supportId is read from the document and turned into a string so it can be compared with
        // the row's text.
        val supportId = Backend.userDocument(uid)!!["supportId"].toString()
        assertEquals(supportId, profile.requireView().findViewById<CommonListItem>(R.id.idLayout).descriptionView.text.toString())
        // Tapping the id row copies it and shows an ID copied message somewhere in the window.
        profile.click(R.id.idLayout)
        assertEquals(supportId, clip())
        assertTrue(activity.window.decorView.hasText("ID copied"))

        // Amplitude's event list is shared, so it is cleared first to tie support_open to this
        // click.
        Amplitude.getInstance().events.clear()
        profile.click(R.id.support)
        assertTrue(Amplitude.getInstance().events.any { it.first == "support_open" })

        // Privacy and terms each start SimpleWebViewActivity with the page in the url extra;
        // nextStartedActivity consumes each intent, so the second read sees terms.
        profile.click(R.id.privacy)
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(SimpleWebViewActivity::class.java.name, page.component!!.className)
        assertEquals("http://legal.example/privacy", page.getStringExtra("url"))
        profile.click(R.id.terms)
        assertEquals("http://legal.example/terms", shadowOf(activity).nextStartedActivity.getStringExtra("url"))

        profile.click(R.id.purchase)
        assertTrue(child<PurchasesFragment>() != null)
        // Each sheet is dismissed before the next click so child finds exactly one, and the idle
        // lets the dismissals finish before exit.
        child<PurchasesFragment>()!!.dismiss()
        profile.click(R.id.enterCode)
        assertTrue(child<EnterCodeFragment>() != null)
        child<EnterCodeFragment>()!!.dismiss()
        idle()

        // Exit signs out of Firebase and puts LoginFragment back in the container.
        profile.click(R.id.exit)
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is LoginFragment)
    }

    @Test
    fun refCodeScreenShowsCodeStatsAndCopies() {
        val friend = friendCode()
        // Setup: invitee enters this user's code and this user enters friend's code, so the screen
        // below should show one friend and non-zero coins earned.
        Backend.onSignIn("invitee")
        val myCode = Backend.userDocument(uid)!!["refCode"] as String
        Backend.call("enterRefCode", mapOf("refCode" to myCode, "appVersion" to 125), "invitee")
        Backend.call("enterRefCode", mapOf("refCode" to friend, "appVersion" to 125), uid)
        container().openRefCode()
        idle()
        val screen = child<RefCodeFragment>()!!
        val view = screen.requireView()
        assertEquals(myCode, view.findViewById<TextView>(R.id.tvRefCode).text.toString())
        assertEquals("1", view.findViewById<TextView>(R.id.tvFriendsCnt).text.toString())
        assertTrue(view.findViewById<TextView>(R.id.tvCoinsEarnedCnt).text.toString() != "0")
        // Copy puts the user's own code on the clipboard and confirms it with a toast.
        screen.click(R.id.btnCopy)
        assertEquals(myCode, clip())
        assertEquals("Referral code copied", ShadowToast.getTextOfLatestToast())
        // The screen's toolbar also takes its title when built in code, with no attributes.
        val toolbar = ToolbarView(activity, null).apply { setText("Referral code") }
        assertEquals("Referral code", toolbar.getText().toString())
    }

    @Test
    fun enterCodeSubmitsOnceAndShowsErrors() {
        val friend = friendCode()
        openProfile().click(R.id.enterCode)
        val screen = child<EnterCodeFragment>()!!
        val input = screen.requireView().findViewById<EditText>(R.id.codeInput)
        val error = screen.requireView().findViewById<TextView>(R.id.tvError)

        // Blank input is ignored: no error appears and the button stays enabled.
        input.setText("  ")
        screen.click(R.id.btnEnter)
        assertTrue(screen.requireView().findViewById<View>(R.id.btnEnter).isEnabled)
        assertFalse(error.isShown)

        // An unknown code shows the refusal message and leaves the button enabled for another try.
        input.setText("unknown")
        screen.click(R.id.btnEnter)
        assertEquals("This code can't be used (error 1).", error.text.toString())
        assertTrue(screen.requireView().findViewById<View>(R.id.btnEnter).isEnabled)

        // A valid code closes the screen and stores friend's code as the user's referrer.
        input.setText(friend)
        screen.click(R.id.btnEnter)
        assertFalse(screen.isAdded)
        assertEquals(friend, Backend.userDocument(uid)!!["referrer"])

        // Reopening the screen shows tvAlreadyEntered once a code has been accepted.
        openProfile().click(R.id.enterCode)
        assertTrue(child<EnterCodeFragment>()!!.requireView().findViewById<View>(R.id.tvAlreadyEntered).isShown)
    }

    private fun showRateUs(): RateUsDialog {
        // commitNow adds the dialog to the container's child manager synchronously, which is where
        // child looks for it.
        container().childFragmentManager.beginTransaction().add(RateUsDialog.create(), "rate").commitNow()
        idle()
        return child<RateUsDialog>()!!
    }

    private fun RateUsDialog.stars() = requireView().findViewById<CustomRatingBar>(R.id.ratingBar)

    @Test
    fun rateUsHighRatingOpensStore() {
        val dialog = showRateUs()
        dialog.stars().starFive.performClick()
        idle()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.dorvotia", store.dataString)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun rateUsLowRatingSendsFeedback() {
        val dialog = showRateUs()
        // Two stars switch to a feedback form whose send button stays disabled until text is
        // typed.
        dialog.stars().starTwo.performClick()
        idle()
        val send = dialog.requireView().findViewById<View>(R.id.btnSendFeedback)
        assertTrue(send.isShown)
        assertFalse(send.isEnabled)
        dialog.requireView().findViewById<EditText>(R.id.etFeedback).setText("More offers please")
        idle()
        assertTrue(send.isEnabled)
        // Sending thanks the user with a toast and closes the dialog.
        dialog.click(R.id.btnSendFeedback)
        assertEquals("Thank you for your feedback!", ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isAdded)
    }

    @Test
    fun webViewShowsTheUrlWithJavaScript() {
        val intent = Intent(activity, SimpleWebViewActivity::class.java).putExtra("url", "http://legal.example/privacy")
        // The activity takes its page from the url extra and loads it with JavaScript enabled.
        val controller = Robolectric.buildActivity(SimpleWebViewActivity::class.java, intent).setup()
        val web = controller.get()
        val view = web.findViewById<WebView>(R.id.webView)
        assertTrue(view.settings.javaScriptEnabled)
        assertEquals("http://legal.example/privacy", shadowOf(view).lastLoadedUrl)
        // A page the user went on to stays when the activity comes back.
        view.loadUrl("http://legal.example/terms")
        // Pause, stop, restart and resume replay the lifecycle on the same instance, and the last
        // loaded URL must still be terms rather than the intent's privacy page.
        controller.pause().stop().restart().resume()
        assertEquals("http://legal.example/terms", shadowOf(view).lastLoadedUrl)
    }
}
