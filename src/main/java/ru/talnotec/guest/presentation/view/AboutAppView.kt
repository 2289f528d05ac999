/*
 * Declares two display calls: app information and a text message.
 */
package ru.talnotec.guest.presentation.view

import ru.talnotec.guest.presentation.model.AboutAppItem

interface AboutAppView : View {

    fun showAppInfo(aboutAppItem: AboutAppItem)

    fun showMessage(message: String)
}
