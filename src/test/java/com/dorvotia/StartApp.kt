/*
 * Runs the app once in a Robolectric test so its first screen can be inspected without a device.
 * The offer-wall server and the optional sign-in are set up before the activity's lifecycle
 * starts. The main looper is then advanced so posted and delayed work settles before the view tree
 * is read and drawn.
 */
package com.dorvotia

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import com.dorvotia.features.main_container_activity.ui.MainContainerActivity
import offerwall.AyetOffersServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (README): Robolectric is the Android host. It creates MyApp, launches the manifest's
 * launcher activity, lets it run, prints the texts on screen and saves target/start.png.
 * -Dstart.signedIn=true signs the stand-in Google account in before the launch.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        AyetOffersServer.start()
        if (System.getProperty("start.signedIn") == "true") Backend.signIn()
        val controller = Robolectric.buildActivity(MainContainerActivity::class.java).setup()
        // 20 rounds advance the looper clock by 100 ms each, 2 s in all, and sleep 50 ms each,
        // about 1 s of real time, so work on other threads can finish and post back.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(50)
        }
        val root = controller.get().window.decorView
        println("== texts on screen ==")
        texts(root).forEach(::println)
        // Before layout the width or height can be 0, which createBitmap rejects, so each is kept
        // at 1 or more.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: target/start.png ==")
    }

    /**
     * Depth-first in child order; a view that is not VISIBLE drops its whole subtree, and blank
     * texts are skipped.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
