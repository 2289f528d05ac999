/*
 * Gives each test screen a common base that records calls as strings, counting only errors among
 * the shared view calls.
 */
package ru.talnotec.guest.presentation

import ru.talnotec.guest.presentation.view.View

/** The calls every screen takes, recorded by name; errors by their text. */
open class RecordingView : View {
    /**
     * Subclasses append to this list; tests compare it whole, so the other base calls add nothing.
     */
    val calls = mutableListOf<String>()
    override fun showInfo(info: String) {}
    override fun showProgress(info: String) {}
    override fun showError(error: String) { calls += "error: $error" }
    override fun showConfirm(confirm: String) {}
    override fun hideProgress() {}
    override fun cancelProgress() {}
}
