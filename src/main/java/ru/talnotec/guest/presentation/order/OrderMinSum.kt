package ru.talnotec.guest.presentation.order

/**
 * The order's minimum sum as the order screen shows it (OrderView.showMinSum); no caller reads a
 * member.
 */
class OrderMinSum
