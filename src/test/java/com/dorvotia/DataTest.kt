/*
 * Drives the app under Robolectric against the in-process Backend, which reset empties before
 * every test. The first test walks the real UI: it launches, taps login and feeds the Google
 * sign-in activity's result back into the launcher. It then checks that one uid reaches Amplitude,
 * AppsFlyer and Firebase Analytics, and that exit clears it again. The second test calls
 * FirebaseApi directly inside onMainLooper, so its suspend calls finish while the test pumps the
 * main looper, and it records every balance the user flow emits.
 */
package com.dorvotia

import android.os.Looper
import android.view.View
import app.auth.AuthRepo
import app.auth.LoginFragment
import app.datasource.DataSourceHelper
import app.maincontainer.MainContainerFragment
import backend.Backend
import com.amplitude.api.Amplitude
import com.appsflyer.AppsFlyerLib
import com.dorvotia.features.FirebaseApi
import com.dorvotia.features.main_container_activity.ui.MainContainerActivity
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Sign in from the login screen, sign out from the profile, and the backend stand-in the app reads. */
@RunWith(RobolectricTestRunner::class)
class DataTest {
    /**
     * Runs before every test so no user, balance or purchase carries over from another test; the
     * balance list asserted at the end begins at 0.0 because of this.
     */
    @Before
    fun reset() = Backend.reset()

    // The backend answers on a background thread, so each step waits for it as well.
    private fun idle() = repeat(12) {
        // Each of the twelve rounds advances the paused main looper by 100 ms and then sleeps 30
        // ms of real time, about 1.2 s of looper time per step; the sleep gives background work a
        // chance to post before the next round drains it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(30)
    }

    /** Runs the block on the main thread while the test drives its looper, through which the backend answers come. */
    private fun onMainLooper(block: suspend CoroutineScope.() -> Unit) {
        // The block runs through the main dispatcher, so nothing in it advances until the loop
        // below idles the looper.
        val run = MainScope().async(block = block)
        // Polls instead of blocking, because blocking the test thread would stop the looper that
        // carries the block's resumptions and the backend replies.
        while (!run.isCompleted) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        // The Deferred is already complete, so await returns at once; it rethrows any failure from
        // the block, which is how a failed assertion inside the block fails the test.
        runBlocking { run.await() }
    }

    @Test
    fun signInFromLoginScreenThenExitFromProfile() {
        // setup() runs create through resume, so the activity has chosen its first screen; with
        // the Backend just reset and nobody signed in, that screen is LoginFragment.
        val activity = Robolectric.buildActivity(MainContainerActivity::class.java).setup().get()
        idle()
        val login = activity.supportFragmentManager.findFragmentById(R.id.container) as LoginFragment
        login.requireView().findViewById<View>(R.id.btnLogin).performClick()
        // The sign-in screen answers; Android hands its result back to the launcher.
        val request = shadowOf(activity).nextStartedActivityForResult
        // The hub is only created from the captured intent, and its result code and intent are
        // read right after that.
        val hub = shadowOf(Robolectric.buildActivity(SignInHubActivity::class.java, request.intent).create().get())
        shadowOf(activity).receiveResult(request.intent, hub.resultCode, hub.resultIntent)
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is MainContainerFragment)
        // The uid is read from FirebaseAuth after sign-in, so the three checks below prove that
        // each SDK received the signed-in id.
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        assertEquals(uid, Amplitude.getInstance().userId)
        assertEquals(uid, AppsFlyerLib.getInstance().customerUserId)
        assertEquals(uid, FirebaseAnalytics.getInstance(activity).userId)
        assertTrue(Backend.userDocument(uid)!!.containsKey("appsFlyerId")) // the session step ran

        // Setting selectedItemId fires the bottom bar's listener the same way a tap does, and that
        // opens the profile screen holding R.id.exit.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.bottom_navigation_profile
        idle()
        activity.findViewById<View>(R.id.exit).performClick()
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is LoginFragment)
        // Sign-out must undo what sign-in set, so all three ids read back null.
        assertNull(Amplitude.getInstance().userId)
        assertNull(AppsFlyerLib.getInstance().customerUserId)
        assertNull(FirebaseAnalytics.getInstance(activity).userId)
    }

    @Test
    fun buyDebitsOrIsRefusedBonusOnceUserFlowFollows() = onMainLooper {
        val context = RuntimeEnvironment.getApplication()
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken("id").build()
        // FirebaseApi is built by hand from the default Firebase instances, a Google client and a
        // Jackson mapper, so these calls skip the UI entirely.
        val api = FirebaseApi(FirebaseFunctions.getInstance(), FirebaseFirestore.getInstance(),
            AuthRepo(FirebaseAuth.getInstance(), GoogleSignIn.getClient(context, options)), jacksonObjectMapper())
        val uid = Backend.signIn()
        val balances = mutableListOf<Double>()
        // Unconfined starts the collector on this thread immediately, so it subscribes before
        // setBalance below and records the starting balance of 0.0.
        val job = launch(Dispatchers.Unconfined) {
            DataSourceHelper(api, persistence.AppDataStore(context)).userChanges().collect { balances += it.balance }
        }
        // Worked case: the balance starts at 150 and the product priced 100 leaves 50, which is
        // both the document value and the third entry expected in balances.
        Backend.setBalance(uid, 150.0)
        val product = api.getProducts().first { it.price == 100 }
        assertTrue(api.buyProduct(product).giftCode != null)
        assertEquals(50.0, Backend.userDocument(uid)!!["balance"])
        // With 50 left, below the price of 100, a second purchase must fail; runCatching turns the
        // thrown error into a result instead of ending the test.
        assertTrue(runCatching { api.buyProduct(product) }.isFailure)
        assertEquals(1, api.getMyProducts().size)

        // A daily bonus of 5 moves the balance from 50 to 55, the last value the flow should emit.
        assertTrue(api.getDailyBonusInfo().isAvailable)
        assertEquals(5, api.getDailyBonus())
        val info = api.getDailyBonusInfo()
        assertFalse(info.isAvailable)
        // The next bonus time lies in the future, and claiming again before that time must fail.
        assertTrue(info.nextDailyBonusAvailableAtMillis > System.currentTimeMillis())
        assertTrue(runCatching { api.getDailyBonus() }.isFailure)
        // Other writes to the document (an earlier test's app still syncing its session) repeat a balance.
        assertEquals(listOf(0.0, 150.0, 50.0, 55.0), balances.distinct())
        // Cancelling ends the collector; async's Deferred waits for its children, so without this
        // line onMainLooper's loop would never see completion.
        job.cancel()
    }
}
