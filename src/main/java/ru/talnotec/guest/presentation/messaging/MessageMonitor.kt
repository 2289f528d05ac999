/*
 * Holds the set of in-app message receivers. Adding and removing may happen from any thread, and
 * an add never duplicates an entry, because the copy-on-write list checks for the receiver before
 * adding it.
 */
package ru.talnotec.guest.presentation.messaging

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the receivers of in-app messages, the presenters whose screens are shown. One monitor
 * serves the app; nothing posts to it.
 */
class MessageMonitor {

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
}
