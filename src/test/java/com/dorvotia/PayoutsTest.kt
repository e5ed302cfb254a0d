/*
 * Covers the Payouts tab and purchase history of a signed-in user, from the launcher down to the
 * Backend document. Each test resets the Backend and signs in. openPayouts sets a starting
 * balance, launches, switches to the Payouts tab and returns its ProductsFragment. Purchases are
 * made through the UI dialogs or directly with Backend.call, and each result is checked twice: in
 * the balance stored in the user document and in the dialogs shown as child fragments. Every click
 * is followed by idle, so each assertion sees the backend's answer.
 */
package com.dorvotia

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.buyproduct.BuyProductDialog
import app.maincontainer.MainContainerFragment
import app.purchases.GiftCodeDialogFragment
import app.purchases.PurchaseStatusDialogFragment
import app.purchases.PurchasesFragment
import app.withdraw.container.WithdrawFormContainerFragment
import backend.Backend
import com.dorvotia.features.main_container_activity.ui.MainContainerActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import payouts.products.ui.ProductsFragment
import java.time.Duration

/** Payouts list, buy dialog, withdraw form, purchases history, from the launcher signed in. */
@RunWith(RobolectricTestRunner::class)
class PayoutsTest {
    private lateinit var uid: String
    private lateinit var activity: AppCompatActivity

    @Before
    fun signIn() {
        Backend.reset()
        uid = Backend.signIn()
    }

    // The backend answers on a background thread, so each step waits for it as well.
    private fun idle() = repeat(12) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(30)
    }

    /**
     * Read back from the document after each purchase and converted to Double, so exact
     * comparisons with a delta of 0.0 work.
     */
    private fun balance() = (Backend.userDocument(uid)!!["balance"] as Number).toDouble()

    private fun launch() {
        activity = Robolectric.buildActivity(MainContainerActivity::class.java).setup().get()
        idle()
    }

    /**
     * The cast throws if the container holds the login screen instead, so launch must come after a
     * sign-in.
     */
    private fun container() = activity.supportFragmentManager.findFragmentById(R.id.container) as MainContainerFragment

    private fun openPayouts(balance: Double): ProductsFragment {
        // The balance is set before launch so the first product load already sees it.
        Backend.setBalance(uid, balance)
        launch()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.bottom_navigation_payouts
        idle()
        return container().childFragmentManager.fragments.filterIsInstance<ProductsFragment>().single()
    }

    /**
     * Matches hidden views too, because visibility is not checked; the search covers the whole
     * subtree.
     */
    private fun View.hasText(text: String): Boolean =
        (this is TextView && this.text.toString() == text) || (this is ViewGroup && (0 until childCount).any { getChildAt(it).hasText(text) })

    /**
     * Searches only the RecyclerView's attached children, so a row must be laid out to be found;
     * first throws if no row matches.
     */
    private fun RecyclerView.row(text: String) = (0 until childCount).map { getChildAt(it) }.first { it.hasText(text) }

    /**
     * single() throws if the fragment is missing or duplicated, so either case fails the test.
     */
    private inline fun <reified T : Fragment> Fragment.child() = childFragmentManager.fragments.filterIsInstance<T>().single()

    private fun Fragment.click(id: Int) {
        // idle after the click gives the backend reply and the UI change it causes time to land
        // before the next assertion.
        requireView().findViewById<View>(id).performClick()
        idle()
    }

    private fun products(fragment: Fragment) = fragment.requireView().findViewById<RecyclerView>(R.id.products)

    @Test
    fun payoutsListsProductsEnabledByBalance() {
        val list = products(openPayouts(300.0))
        // With 300 coins five products are listed; the 10 Robux card, which costs 100 as the next
        // test shows, is enabled, and the 50 Robux card is not.
        assertEquals(5, list.adapter!!.itemCount)
        assertTrue(list.row("10 Robux gift card").isEnabled)
        assertFalse(list.row("50 Robux gift card").isEnabled)
    }

    @Test
    fun buyDialogBuysAndShowsGiftCode() {
        val payouts = openPayouts(300.0)
        products(payouts).row("10 Robux gift card").performClick()
        idle()
        payouts.child<BuyProductDialog>().click(R.id.btnBuy)
        // 300 minus 100 for the 10 Robux card leaves 200; the buy dialog then closes and a gift
        // code dialog with a non-blank code takes its place.
        assertEquals(200.0, balance(), 0.0)
        assertTrue(payouts.childFragmentManager.fragments.none { it is BuyProductDialog })
        val code = payouts.child<GiftCodeDialogFragment>().requireView().findViewById<TextView>(R.id.tvDesc).text
        assertTrue(code.isNotBlank())
    }

    @Test
    fun buyDialogShowsBackendRefusal() {
        val payouts = openPayouts(300.0)
        products(payouts).row("10 Robux gift card").performClick()
        idle()
        // Dropping the balance to 10 after the dialog opened makes the backend refuse the
        // purchase, although the UI still offered the product.
        Backend.setBalance(uid, 10.0)
        val dialog = payouts.child<BuyProductDialog>()
        dialog.click(R.id.btnBuy)
        // On a refusal the dialog stays open with its error flag set, and no coins are taken.
        assertTrue(dialog.viewModel.state.value.error)
        assertTrue(dialog.isAdded)
        assertEquals(10.0, balance(), 0.0)
    }

    @Test
    fun withdrawFormWalksStepsChecksAndBuys() {
        // 1000 covers the game-pass product, which costs 400 judging by the 600 left at the end.
        val payouts = openPayouts(1000.0)
        products(payouts).row("40 Robux to your game pass").performClick()
        idle()
        val form = payouts.child<WithdrawFormContainerFragment>()
        // Both helpers look up the current step again on every call, because each step replaces
        // the fragment inside withdrawContainer.
        fun step() = form.childFragmentManager.findFragmentById(R.id.withdrawContainer)!!
        fun next() = step().requireView().findViewById<View>(R.id.actionButton)

        // Closing asks first; "stay" keeps the form.
        form.click(R.id.close)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(form.isAdded)

        step().click(R.id.startWithdraw)
        assertEquals("WithdrawStep2Fragment", step().javaClass.simpleName)
        // Back returns to step 1 and startWithdraw moves forward again, so navigation works in
        // both directions.
        form.click(R.id.back)
        assertEquals("WithdrawStep1Fragment", step().javaClass.simpleName)
        step().click(R.id.startWithdraw)

        // Step 2's action stays disabled until confirm is checked; idle lets the new state reach
        // the button.
        assertFalse(next().isEnabled)
        step().requireView().findViewById<CheckBox>(R.id.confirm).isChecked = true
        idle()
        assertTrue(next().isEnabled)
        step().click(R.id.actionButton)

        assertEquals("WithdrawStep3Fragment", step().javaClass.simpleName)
        // Step 3 needs both flags, and one alone keeps the action disabled.
        step().requireView().findViewById<CheckBox>(R.id.firstFlag).isChecked = true
        idle()
        assertFalse(next().isEnabled)
        step().requireView().findViewById<CheckBox>(R.id.secondFlag).isChecked = true
        idle()
        step().click(R.id.actionButton)

        assertEquals("WithdrawStep4Fragment", step().javaClass.simpleName)
        assertTrue(step().requireView().hasText("57 Robux"))
        step().click(R.id.actionButton)

        assertEquals("WithdrawStep5Fragment", step().javaClass.simpleName)
        val input = step().requireView().findViewById<TextInputLayout>(R.id.gamePassInput)
        // The game-pass link is checked as it is typed: a URL from another site sets an error and
        // blocks the action, and a roblox.com game-pass link clears the error.
        input.editText!!.setText("https://example.com/pass")
        idle()
        assertFalse(next().isEnabled)
        assertNotNull(input.error)
        input.editText!!.setText("https://www.roblox.com/game-pass/123")
        idle()
        assertNull(input.error)
        step().click(R.id.actionButton)

        // Submitting charges 400 (1000 becomes 600), closes the form and shows the purchase status
        // dialog.
        assertEquals(600.0, balance(), 0.0)
        assertFalse(form.isAdded)
        assertTrue(payouts.child<PurchaseStatusDialogFragment>().requireView().hasText("Purchase in progress"))
    }

    @Test
    fun purchasesHistoryListsAndOpensDialogs() {
        Backend.setBalance(uid, 1000.0)
        // Both purchases are made directly in the backend before launch, the second one with a
        // game-pass link, so the history already holds them when first opened.
        Backend.call("buyProduct", mapOf("productId" to "robux_gift_10", "appVersion" to 125), uid)
        Backend.call("buyProduct", mapOf("productId" to "robux_pass_40", "userProvidedId" to "https://www.roblox.com/game-pass/1", "appVersion" to 125), uid)
        launch()
        // The history is opened through the container's openPurchases, not through a profile row.
        container().openPurchases()
        idle()
        val purchases = container().child<PurchasesFragment>()
        val list = purchases.requireView().findViewById<RecyclerView>(R.id.rvPurchases)
        assertEquals(2, list.adapter!!.itemCount)
        // The game-pass purchase is listed as Pending.
        assertTrue(list.row("40 Robux to your game pass").hasText("Pending"))

        list.row("10 Robux gift card").performClick()
        idle()
        val gift = container().child<GiftCodeDialogFragment>()
        // Copy puts the code shown in tvDesc onto the clipboard, and the first clip item must
        // match that text.
        gift.click(R.id.btnCopy)
        val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(gift.requireView().findViewById<TextView>(R.id.tvDesc).text.toString(), clip.getItemAt(0).text.toString())
        gift.click(R.id.btnOk)

        list.row("40 Robux to your game pass").performClick()
        idle()
        // A pending purchase opens the status dialog instead of a gift code.
        assertTrue(container().child<PurchaseStatusDialogFragment>().requireView().hasText("Purchase in progress"))

        purchases.click(R.id.btnBack)
        // Back removes the history screen.
        assertFalse(purchases.isAdded)
    }

    @Test
    fun purchasesHistoryErrorRetryAndPullToRefresh() {
        launch()
        // Signing out after launch makes the history request fail, so the sheet opens in its error
        // state with the refresh button shown.
        FirebaseAuth.getInstance().signOut()
        idle()
        val purchases = PurchasesFragment()
        // Shown on the activity's own manager rather than through the container.
        purchases.show(activity.supportFragmentManager, null)
        idle()
        val view = purchases.requireView()
        assertTrue(view.findViewById<View>(R.id.btnErrorRefresh).isShown)

        // After signing in again the retry succeeds, and with no purchases yet the sheet shows
        // tvNoPurchases.
        Backend.signIn()
        Backend.setBalance(uid, 1000.0)
        purchases.click(R.id.btnErrorRefresh)
        assertTrue(view.findViewById<View>(R.id.tvNoPurchases).isShown)

        // A purchase added in the backend does not appear in the open sheet until it is refreshed.
        Backend.call("buyProduct", mapOf("productId" to "robux_gift_10", "appVersion" to 125), uid)
        val swipe = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        // SwipeRefreshLayout keeps its listener in the private mListener field; reading that field
        // by reflection lets the test call onRefresh the way a swipe would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idle()
        assertEquals(1, view.findViewById<RecyclerView>(R.id.rvPurchases).adapter!!.itemCount)
        // When the reload finishes, the refresh spinner must be off again.
        assertFalse(swipe.isRefreshing)
    }
}
