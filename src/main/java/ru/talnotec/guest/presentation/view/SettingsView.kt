/*
 * Declares one call that shows a settings message text.
 */
package ru.talnotec.guest.presentation.view

interface SettingsView : View {
    fun showSettingsMessage(message: String)
}
