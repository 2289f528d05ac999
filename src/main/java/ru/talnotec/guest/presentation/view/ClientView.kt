/*
 * Declares display calls for a client details form, with separate name and phone error messages.
 */
package ru.talnotec.guest.presentation.view

import ru.talnotec.guest.core.model.talnotec.entity.Restaurant
import ru.talnotec.guest.presentation.model.ClientDetails

interface ClientView : View {
    /**
     * The restaurant here is the core entity type, not the presentation Restaurant.
     */
    fun showClientDetails(details: ClientDetails, restaurantState: Restaurant)
    fun showNameError(message: String)
    fun showPhoneError(message: String)
    fun showClientForm()
}
