/*
 * Declares two calls: a list of orders, and one order's details with its product items.
 */
package ru.talnotec.guest.presentation.view

import ru.talnotec.guest.core.model.talnotec.ProductItem
import ru.talnotec.guest.core.model.talnotec.entity.Order

interface OrdersHistoryView : View {
    fun showOrders(orderList: List<Order>)
    fun showOrderDetails(order: Order, productItems: List<ProductItem>)
}
