package ru.talnotec.guest.presentation.messaging

import ru.talnotec.guest.core.model.talnotec.entity.InAppMessage

/**
 * A presenter that can act on an in-app message while its screen is shown.
 */
interface MessageReceiver {

    /**
     * @return true when the message was taken, so no other receiver gets it
     */
    fun onMessage(message: InAppMessage): Boolean
}
