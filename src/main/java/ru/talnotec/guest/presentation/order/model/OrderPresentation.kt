package ru.talnotec.guest.presentation.order.model

/**
 * An order as the order screen shows it (OrderView.showOrder); no caller reads a member.
 */
class OrderPresentation
