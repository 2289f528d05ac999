/*
 * The host's part of a run of the app, for the README's start command; not part of the app and
 * not a test of it. Starts the guest server stand-in with stubs/data/sample.json on loopback,
 * points the app's server-URL preference at it, launches the launcher activity under Robolectric
 * with the manifest's application class, waits for the screen to settle, saves a screenshot to
 * build/app/target/start/screen.png and prints the texts on screen.
 */
package ru.talnotec.guest.start

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.talnotec.guest.view.AppRun
import ru.talnotec.guest.view.activity.RestaurantsActivity
import ru.talnotec.guest.view.awaitScreen
import ru.talnotec.guest.view.texts

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val run = AppRun()
        val activity = Robolectric.buildActivity(RestaurantsActivity::class.java).setup().get()
        // settled: the brands or restaurants are on screen
        val texts = awaitScreen { activity.texts().takeIf { it.size > 2 } }

        val root = activity.window.decorView
        val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(screen))
        val file = File("target/start/screen.png").apply { parentFile.mkdirs() }
        file.outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }

        println("Screenshot: ${file.absolutePath}")
        println("On screen:")
        texts.forEach { println("  $it") }
        run.stop()
    }
}
