package ru.talnotec.guest.view

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.ByteArrayInputStream
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.talnotec.guest.GuestApplication
import ru.talnotec.guest.core.model.talnotec.mapper.JacksonConfigurator
import ru.talnotec.guest.stub.server.GuestServer

/**
 * The host's part of a run of the real app: the guest server stand-in on loopback, with the app's
 * server-URL preference pointing at it before any screen starts.
 */
class AppRun(edit: (com.fasterxml.jackson.databind.node.ObjectNode) -> Unit = {}) {
    // The sample file is parsed, passed to edit, and written back out as bytes that the server is
    // started from. An edit therefore changes only this run.
    val server: GuestServer = GuestServer.sampleDataFile().let { file ->
        val data = JacksonConfigurator.objectMapper.readTree(file) as com.fasterxml.jackson.databind.node.ObjectNode
        edit(data)
        GuestServer.start(ByteArrayInputStream(JacksonConfigurator.objectMapper.writeValueAsBytes(data)))
    }
    val app = RuntimeEnvironment.getApplication()

    // Properties initialise in declaration order, so the server and its baseUrl exist before the
    // preference is set.
    init {
        (app as GuestApplication).component.prefs().connection.guestBaseUrl = server.baseUrl
    }

    fun stop() = server.stop()
}

/** Runs the main looper, frames included, until [value] gives a result. */
fun <T : Any> awaitScreen(value: () -> T?): T {
    // Each round moves looper time ahead by 50 ms and then polls value. The 20 ms real sleep gives
    // background threads time to deliver results.
    val end = System.currentTimeMillis() + 15000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        value()?.let { return it }
        // The deadline is checked after polling, so a value that arrives in the last round still
        // counts.
        check(System.currentTimeMillis() < end) { "not shown within 15 s" }
        Thread.sleep(20)
    }
}

/** Lets the background work end and its results reach the main thread. */
fun settle() {
    // A fixed one-second wait, followed by draining every queued main-thread task.
    Thread.sleep(1000)
    shadowOf(Looper.getMainLooper()).idle()
}

/** The texts shown on screen, in layout order. */
fun View.texts(): List<String> = when {
    // A hidden view hides its whole subtree. Blank texts are dropped, and children are walked
    // depth-first in index order.
    !isShown -> emptyList()
    this is TextView -> listOf(text.toString()).filter { it.isNotBlank() }
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

fun Activity.texts() = window.decorView.texts()
