package ru.talnotec.guest.presentation.order.model

/**
 * An order line as the order screen shows it (OrderView.showOrderItem); no caller reads a member.
 */
class OrderItemPresentation
