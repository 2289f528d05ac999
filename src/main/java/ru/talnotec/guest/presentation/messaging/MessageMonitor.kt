package ru.talnotec.guest.presentation.messaging

import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import javax.inject.Singleton

import ru.talnotec.guest.core.model.talnotec.entity.InAppMessage

/**
 * Hands in-app messages to the presenters whose screens are shown. One monitor serves the app, so
 * a receiver added by one screen is seen by whoever posts a message.
 */
@Singleton
class MessageMonitor @Inject constructor() {

    // A receiver may add or remove receivers while it handles a message
    private val receivers = CopyOnWriteArrayList<MessageReceiver>()

    /**
     * Adding a receiver that is already there does not add it twice.
     */
    fun addReceiver(receiver: MessageReceiver) {
        receivers.addIfAbsent(receiver)
    }

    fun removeReceiver(receiver: MessageReceiver) {
        receivers.remove(receiver)
    }

    /**
     * Hands the message to the receivers, the last added first, until one takes it.
     *
     * @return false when no receiver took the message
     */
    fun postMessage(message: InAppMessage): Boolean =
        receivers.reversed().any { it.onMessage(message) }
}
