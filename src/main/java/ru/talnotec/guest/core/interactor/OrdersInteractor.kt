/*
 * Declares the order operations the guest app uses: streams of orders, order items, totals, stop
 * lists and request types, plus actions on the cart, orders, payment and reviews. Flowable members
 * can keep emitting as data changes, Single members give one value, and Completable members report
 * only success or failure. The Boolean and plain-object methods answer at once, without a stream.
 */
package ru.talnotec.guest.core.interactor

import android.net.Uri
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.math.BigDecimal
import java.util.Comparator
import ru.talnotec.guest.core.interactor.implementation.PaymentProcess
import ru.talnotec.guest.core.model.talnotec.ProductItem
import ru.talnotec.guest.core.model.talnotec.api.DeliveryData
import ru.talnotec.guest.core.model.talnotec.api.OrderReview
import ru.talnotec.guest.core.model.talnotec.entity.CalculatedOrder
import ru.talnotec.guest.core.model.talnotec.entity.ItemSpecificity
import ru.talnotec.guest.core.model.talnotec.entity.Order
import ru.talnotec.guest.core.model.talnotec.entity.OrderItem
import ru.talnotec.guest.core.model.talnotec.entity.OrderTotal
import ru.talnotec.guest.core.model.talnotec.entity.Product
import ru.talnotec.guest.core.model.talnotec.entity.RequestType
import ru.talnotec.guest.core.model.talnotec.entity.StopList

interface OrdersInteractor {
    val orders: Flowable<List<Order>>
    val orderItems: Single<List<OrderItem>>
    /**
     * Exposed so callers can sort Order lists by one shared rule.
     */
    val orderComparator: Comparator<Order>
    val requestTypes: Flowable<List<RequestType>>

    fun getCurrentOrder(): Flowable<Order>
    fun observeHasActiveOrders(): Flowable<Boolean>
    fun addStopListToProducts(products: Flowable<List<Product>>): Flowable<List<ProductItem>>
    fun getOrderItem(itemId: String, defaultItem: OrderItem): Flowable<OrderItem>
    fun submitOrders(): Completable
    fun clearCart(): Completable
    fun rejectOrder(itemId: String): Completable
    fun getOrderItemsByIds(ids: Array<String>): Flowable<List<OrderItem>>
    fun confirmOrder(itemId: String): Completable
    fun sendOrderItems(): Single<PaymentProcess>
    /**
     * With isDraft the order is only calculated by the server: the calculation is stored and
     * observeCalculatedOrder gives it.
     */
    fun sendDeliveryOrder(deliveryData: DeliveryData, payOnline: Boolean, bonusSum: BigDecimal, isDraft: Boolean): Single<PaymentProcess>
    fun repeatOrder(itemId: String): Completable
    fun getActualOrderItems(): Flowable<List<OrderItem>>
    fun canCancelItem(orderItem: OrderItem): Boolean

    /**
     * Both parameters have defaults, so a call with no arguments passes current as true.
     */
    fun getOrderTotal(current: Boolean = true, orderId: String = ""): Flowable<OrderTotal>
    /**
     * Takes the total as a separate argument, so callers pair it with the order themselves, for
     * example from getOrderTotal.
     */
    fun canPrepayOrder(order: Order, orderTotal: OrderTotal): Boolean
    /**
     * Reads what SendDeliveryResponseMapper inserts into calculatedOrderDao. It inserts only for
     * calculate requests whose response passed the isFail check and carries a calculatedOrder.
     */
    fun observeCalculatedOrder(orderId: String): Flowable<CalculatedOrder>
    fun isOrderingEnabled(): Boolean
    fun isStopListEmpty(): Boolean
    fun getStopList(vararg productIds: Long): Flowable<List<StopList>>
    fun isCartEmpty(): Boolean
    fun getItemSpecificities(vararg ids: String): Flowable<List<ItemSpecificity>>
    /**
     * Returns the ItemSpecificity directly rather than through a stream; saveItemSpecificities and
     * updateOrderItem take lists of them.
     */
    fun createItemSpecificity(itemId: String, specificId: Long): ItemSpecificity
    /**
     * Returns the new OrderItem directly; updateOrderItem takes it with a count and its
     * specificities.
     */
    fun createOrderItem(product: Product, productCount: BigDecimal): OrderItem
    fun updateOrderItem(
        item: OrderItem,
        itemCount: BigDecimal,
        specificities: List<ItemSpecificity>
    ): Completable
    fun saveItemSpecificities(
        itemId: String,
        specificities: List<ItemSpecificity>,
        count: BigDecimal
    ): Completable
    fun updateOrderComment(itemId: String, comment: String): Completable

    fun sendReview(orderReview: OrderReview, attachedFiles: List<Uri>): Completable

    fun isOrderEditable(): Flowable<Boolean>
    fun getOrderPaymentUrl(): Single<String>
    /**
     * Restaurant and delivery totals come as separate streams of OrderTotal.
     */
    fun observeRestaurantTotal(): Flowable<OrderTotal>
    fun observeDeliveryTotal(): Flowable<OrderTotal>
    fun observeOrder(id: String): Flowable<Order>
    fun requestService(requestTypeId: Long): Completable
    /**
     * Digits join the guest to the table with that code; anything else is an order's code or link.
     */
    fun connectOrder(rawData: String): Completable
    fun isDeliveryOrder(order: Order): Boolean
}
