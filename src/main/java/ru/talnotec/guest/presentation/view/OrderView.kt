/*
 * Declares display calls for an order screen: the order and its flags, single items or a list,
 * totals, minimum sum, comment, service requests, products, badge, and sent, cancelled, completed
 * or retry states.
 */
package ru.talnotec.guest.presentation.view

import java.math.BigDecimal

import ru.talnotec.guest.core.model.talnotec.ProductItem
import ru.talnotec.guest.presentation.order.OrderMinSum
import ru.talnotec.guest.presentation.order.model.OrderItemPresentation
import ru.talnotec.guest.presentation.order.model.OrderPresentation
import ru.talnotec.guest.presentation.order.model.ServiceRequest

interface OrderView : View {
    fun showServiceRequests(serviceRequests: List<ServiceRequest>)
    /**
     * Both total and bonuses are nullable, so either may be absent.
     */
    fun showTotal(total: String?, bonuses: BigDecimal?)
    fun removeOrderItem(itemId: Long)
    fun showOrderItem(orderItemPresentation: OrderItemPresentation)
    fun setRefreshing(refreshing: Boolean)
    fun showOrderEmpty()
    fun showComment(comment: String)
    fun showCartEmpty()
    fun showMinSum(orderMinSum: OrderMinSum)
    /**
     * The three flags are passed alongside the order rather than inside it.
     */
    fun showOrder(
        orderPresentation: OrderPresentation, allowPay: Boolean,
        hasItems: Boolean, allowCancel: Boolean
    )
    fun showOrderSent()
    fun showOrderCancelled()
    fun showOrderCompleted()
    fun showRelatedOrder(relatedOrderId: Long)
    fun showOrderRetry()
    fun showOrderItems(items: List<OrderItemPresentation>)
    fun showProducts(products: List<ProductItem>)
    fun showItemsBadge(itemCount: Int, increment: Boolean)
}
