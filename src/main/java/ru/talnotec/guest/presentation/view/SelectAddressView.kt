/*
 * Lists addresses, marks one as selected, shows an empty state and updates the address at a
 * position.
 */
package ru.talnotec.guest.presentation.view

import ru.talnotec.guest.core.model.talnotec.entity.Address

interface SelectAddressView : View {
    fun showAddresses(addresses: List<Address>)
    fun selectAddress(address: Address)
    fun showAddressEmpty()
    fun updateAddress(position: Long, address: Address)
}
