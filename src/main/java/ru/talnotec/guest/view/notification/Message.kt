/*
 * Defines what a notification message carries: its text, a Type for its look and a Duration. The
 * factories build info, error and confirm messages.
 */
package ru.talnotec.guest.view.notification

import android.os.SystemClock

/** The look of a message: its toast background. */
enum class Type { INFO, ALERT, CONFIRM }

enum class Duration { SHORT, LONG, INDEFINITE }

/**
 * A message for GuestNotification. Equal messages (text, type and duration) published within 2 s
 * of each other are shown once.
 */
data class Message(val text: String, val type: Type = Type.INFO, val duration: Duration = Duration.SHORT) {

    /** When the message was made, on the uptime clock; not part of equality. */
    val addedAt: Long = SystemClock.uptimeMillis()

    companion object {
        fun newInfo(text: String) = Message(text, Type.INFO)

        // An error is the only factory-made message shown LONG; info and confirm take the SHORT
        // default.
        fun newError(text: String) = Message(text, Type.ALERT, Duration.LONG)

        fun newConfirm(text: String) = Message(text, Type.CONFIRM)
    }
}
