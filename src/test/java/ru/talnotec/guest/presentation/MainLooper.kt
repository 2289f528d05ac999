package ru.talnotec.guest.presentation

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import ru.talnotec.guest.presentation.view.View

/**
 * Runs the main looper until [value] gives a result: presenters deliver their background work to
 * the main thread, which Robolectric's paused looper runs only when asked.
 */
fun <T : Any> awaitMain(value: () -> T?): T {
    val end = System.currentTimeMillis() + 15000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        check(System.currentTimeMillis() < end) { "nothing shown within 15 s" }
        Thread.sleep(20)
    }
}

/** The calls every screen takes, recorded by name; errors by their text. */
open class RecordingView : View {
    val calls = mutableListOf<String>()
    override fun showInfo(info: String) {}
    override fun showProgress(info: String) {}
    override fun showError(error: String) { calls += "error: $error" }
    override fun showConfirm(confirm: String) {}
    override fun hideProgress() {}
    override fun cancelProgress() {}
}
