package ru.talnotec.guest.core.model.talnotec.api

import ru.talnotec.guest.core.model.talnotec.entity.Address
import ru.talnotec.guest.core.model.talnotec.entity.DeliveryType
import ru.talnotec.guest.core.model.talnotec.entity.PaymentType

/**
 * How a delivery order is received and paid. deliveryTime is in seconds, 0 for "as soon as
 * possible"; address is null for pickup.
 */
class DeliveryData(
    val deliveryType: DeliveryType = DeliveryType.COURIER,
    val paymentType: PaymentType = PaymentType.CASH,
    val name: String = "",
    val phone: String = "",
    val address: Address? = null,
    val comment: String = "",
    val deliveryTime: Long = 0
)
