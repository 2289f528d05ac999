/*
 * Declares display calls for delivery details: the whole info, an address, a delivery time, an
 * empty state and field errors.
 */
package ru.talnotec.guest.presentation.view

import ru.talnotec.guest.presentation.model.DeliveryInfo

interface DeliveryInfoView : View {
    fun showDeliveryInfo(deliveryInfo: DeliveryInfo)
    fun showEntranceError(message: String?)
    fun showFloorError(message: String?)
    fun showEmptyState()
    fun showStreetError(message: String?)
    fun showAddress(street: String, addressId: Long, isFavorite: Boolean)
    fun setDeliveryTime(deliveryTime: Long)
    /**
     * Overrides a member of the View supertype.
     */
    override fun hideProgress()
    fun showCommentError(message: String?)
}
