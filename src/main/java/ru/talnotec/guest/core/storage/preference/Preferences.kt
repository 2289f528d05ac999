/*
 * Bundles the connection, device, session, UI and user-settings preference sections into one
 * PrefsContract. The ui section is kept private.
 */
package ru.talnotec.guest.core.storage.preference

class Preferences(
        override val connection: PrefsContract.Connection,
        override val device: PrefsContract.Device,
        override val session: PrefsContract.Session,
        private val ui: PrefsContract.Ui,
        override val userSettings: PrefsContract.UserSettings
) : PrefsContract
